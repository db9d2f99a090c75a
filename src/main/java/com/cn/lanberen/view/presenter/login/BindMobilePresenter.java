/*
 * Presenter for the phone-binding step of a third-party login. getCode reuses
 * LoginIndexPresenter.requestCode, so sending the SMS code works as it does on the login screen.
 * thirdLogin adds mobile and code to the profile and gives a LoginBean with code "1" to the view;
 * any other answer, or a network failure, only shows a toast.
 */
package com.cn.lanberen.view.presenter.login;

import android.content.Context;

import com.cn.lanberen.constant.AppContast;
import com.cn.lanberen.http.HttpUtil;
import com.cn.lanberen.http.MyObserver;
import com.cn.lanberen.model.login.LoginBean;
import com.cn.lanberen.utils.ToastUtils;
import com.cn.lanberen.view.Base.BasePresenter;
import com.cn.lanberen.view.interfaces.login.IBindMobileView;

import java.util.HashMap;
import java.util.Map;

/**
 * Binds a phone number to a third-party profile: the profile, the number and its SMS code go to
 * api/app/login/third, which creates or binds the account and logs it in.
 */
public class BindMobilePresenter extends BasePresenter<IBindMobileView> {
    private Context mContext;

    public BindMobilePresenter(Context mContext) {
        this.mContext = mContext;
    }

    public void getCode(String mobile) {
        LoginIndexPresenter.requestCode(mContext, mobile);
    }

    public void thirdLogin(Map<String, String> infoMap, String mobile, String code) {
        // Copies infoMap so the caller's map never gets mobile and code added. A null profile
        // yields a map with just those two keys, and a profile that already has either key gets it
        // overwritten.
        Map<String, String> map = infoMap == null ? new HashMap<String, String>() : new HashMap<>(infoMap);
        map.put("mobile", mobile);
        map.put("code", code);
        HttpUtil.instance(mContext).loadDateForNet(LoginBean.class, HttpUtil.mApiService.requestLoginThrid(HttpUtil.getBodyMap("api/app/login/third", map, "")), new MyObserver<LoginBean>() {
            @Override
            protected void onSuccess(LoginBean bean) {
                // Only code "1" is success here; any other code, 1002 included, just shows the
                // server's message.
                if ("1".equals(bean.getCode())) {
                    mView.ThridLoginSuccess(bean);
                } else {
                    ToastUtils.showToast(bean.getMsg());
                }
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(AppContast.NET_ERROR);
            }
        });
    }
}
