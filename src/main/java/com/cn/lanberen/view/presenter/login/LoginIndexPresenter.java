/*
 * Presenter for the login screen. Phone login takes two calls in order: getCode asks for an SMS
 * code, then Login sends the number and code and passes a LoginBean with code "1" to the view.
 * thirdLogin first fetches the profile through UMShareAPI, then posts it to the third-login
 * endpoint. Code "1" logs in, CODE_NEED_MOBILE hands the profile to the view for binding, and
 * anything else shows the server's message. Network failures show AppContast.NET_ERROR.
 */
package com.cn.lanberen.view.presenter.login;

import android.app.Activity;
import android.content.Context;

import com.cn.lanberen.constant.AppContast;
import com.cn.lanberen.http.HttpUtil;
import com.cn.lanberen.http.MyObserver;
import com.cn.lanberen.model.login.LoginBean;
import com.cn.lanberen.model.login.LoginCodeBean;
import com.cn.lanberen.utils.ToastUtils;
import com.cn.lanberen.view.Base.BasePresenter;
import com.cn.lanberen.view.interfaces.login.ILoginIndexView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * Phone login with an SMS code, and WeChat login: an account bound to the WeChat id logs in, otherwise the
 * WeChat profile goes on to the phone binding.
 */
public class LoginIndexPresenter extends BasePresenter<ILoginIndexView> {
    /** Answer code of api/app/login/third when no phone is bound to the third-party account yet. */
    public static final String CODE_NEED_MOBILE = "1002";
    private Context mContext;

    public LoginIndexPresenter(Context mContext) {
        this.mContext = mContext;
    }

    public void getCode(String mobile) {
        requestCode(mContext, mobile);
    }

    /** Asks api/app/login/code to send an SMS code to the number; shared with BindMobilePresenter. */
    static void requestCode(Context context, String mobile) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        HttpUtil.instance(context).loadDateForNet(LoginCodeBean.class, HttpUtil.mApiService.requestCode(HttpUtil.getBodyMap("api/app/login/code", map, "")), new MyObserver<LoginCodeBean>() {
            @Override
            protected void onSuccess(LoginCodeBean bean) {
                // A sent code needs no UI here because it arrives by SMS; only an answer other
                // than "1" shows the server's message.
                if (!"1".equals(bean.getCode())) {
                    ToastUtils.showToast(bean.getMsg());
                }
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(AppContast.NET_ERROR);
            }
        });
    }

    /**
     * Expects the code from an earlier getCode for the same number. A rejected code is shown as a
     * toast, and the view is not called.
     */
    public void Login(String mobile, String code) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("code", code);
        HttpUtil.instance(mContext).loadDateForNet(LoginBean.class, HttpUtil.mApiService.requestLogin(HttpUtil.getBodyMap("api/app/login", map, "")), new MyObserver<LoginBean>() {
            @Override
            protected void onSuccess(LoginBean bean) {
                if ("1".equals(bean.getCode())) {
                    mView.LoginSuccess(bean);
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

    public void thirdLogin(SHARE_MEDIA platform) {
        // Casts mContext to Activity, so third login needs this presenter built with an Activity
        // context; any other Context throws ClassCastException here.
        UMShareAPI.get(mContext).getPlatformInfo((Activity) mContext, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA media, int action, Map<String, String> data) {
                // Renames the platform's uid, name, iconurl and gender entries to the server's
                // field names, and a missing entry is stored as null. infoMap is final so the
                // answer callback can hand it to ToBindMobile.
                final Map<String, String> infoMap = new HashMap<>();
                infoMap.put("third_id", data.get("uid"));
                infoMap.put("nick_name", data.get("name"));
                infoMap.put("head_url", data.get("iconurl"));
                infoMap.put("gender", data.get("gender"));
                // Sends a copy, so changes made to the request map cannot reach the infoMap that
                // is later given to the view.
                HttpUtil.instance(mContext).loadDateForNet(LoginBean.class, HttpUtil.mApiService.requestLoginThrid(HttpUtil.getBodyMap("api/app/login/third", new HashMap<>(infoMap), "")), new MyObserver<LoginBean>() {
                    @Override
                    protected void onSuccess(LoginBean bean) {
                        if ("1".equals(bean.getCode())) {
                            mView.ThridLoginSuccess(bean);
                        } else if (CODE_NEED_MOBILE.equals(bean.getCode())) {
                            mView.ToBindMobile(infoMap);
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

            // A failure or cancel on the platform step only shows a toast; no request is sent.
            @Override
            public void onError(SHARE_MEDIA media, int action, Throwable t) {
                ToastUtils.showToast("微信登录失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA media, int action) {
                ToastUtils.showToast("已取消微信登录");
            }
        });
    }
}
