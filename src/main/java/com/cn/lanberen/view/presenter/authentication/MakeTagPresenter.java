/*
 * Loads the label list and submits user auth changes, reporting results to an IMakeTagView. Each
 * method builds a body map with HttpUtil.getBodyMap for its API path and user id, sends it with
 * the header map fixed at construction, and handles the reply in a MyObserver. A response code of
 * the string "1" calls the view, and any other code shows the server message in a toast. A
 * transport failure toasts a network error for the label list but is only logged for the modify
 * call.
 */
package com.cn.lanberen.view.presenter.authentication;

import android.content.Context;
import android.widget.Toast;

import com.cn.lanberen.constant.AppContast;
import com.cn.lanberen.http.HttpUtil;
import com.cn.lanberen.http.MyObserver;
import com.cn.lanberen.model.authentication.LabelListBean;
import com.cn.lanberen.model.authentication.UserAuthModifyBean;
import com.cn.lanberen.utils.ToastUtils;
import com.cn.lanberen.view.Base.BasePresenter;
import com.cn.lanberen.view.interfaces.authentication.IMakeTagView;
import com.orhanobut.logger.Logger;

import java.util.Map;

public class MakeTagPresenter extends BasePresenter<IMakeTagView> {
    private Context mContext;
    /**
     * Sent unchanged with every request this presenter makes.
     */
    private Map<String,String> header;
    public MakeTagPresenter(Context mContext,Map<String,String> header){
        this.mContext=mContext;
        this.header = header;
    }

    public void  getLabelList(String userId){
        Map<String, String> bodyMap = HttpUtil.getBodyMap("api/app/label/lists",null,userId);
        HttpUtil.instance(mContext).loadDateForNet(LabelListBean.class, HttpUtil.mApiService.requestLabelList(bodyMap,header), new MyObserver<LabelListBean>() {
            @Override
            protected void onSuccess(LabelListBean labelListBean) {
                // The code is a string, so only an exact "1" reaches the view; anything else
                // toasts the server's message.
                switch (labelListBean.getCode()){
                    case "1":
                        mView.getListSuccesss(labelListBean);
                        break;
                    default:
                        Toast.makeText(mContext, labelListBean.getMsg(), Toast.LENGTH_SHORT).show();
                        break;
                }

            }

            @Override
            protected void onFail(String e) {
                ToastUtils.showToast(AppContast.NET_ERROR);
            }
        });
    }

    public void authModify(Map<String,String> map,String userId){
        Map<String, String> bodyMap = HttpUtil.getBodyMap("api/app/user/auth/modify",map,userId);
        HttpUtil.instance(mContext).loadDateForNet(UserAuthModifyBean.class, HttpUtil.mApiService.requestUserAuthModify(bodyMap,header), new MyObserver<UserAuthModifyBean>() {
            @Override
            protected void onSuccess(UserAuthModifyBean userAuthModifyBean) {
                switch (userAuthModifyBean.getCode()){
                    case "1":
                        mView.authModifySuccess();
                        break;
                    default:
                        Toast.makeText(mContext, userAuthModifyBean.getMsg(), Toast.LENGTH_SHORT).show();
                        break;
                }
            }

            @Override
            protected void onFail(String e) {
                // Unlike getLabelList, a transport failure here is only logged and the user sees
                // nothing.
                Logger.e(e);
            }
        });
    }

}
