/*
 * Requests the current user's integral list each time getIntegral is called, and passes the data
 * to IIntegralView.success when the response code is 1. The request map comes from
 * HttpUtil.getBodyMap with no body and the stored userId, and is sent with the stored header map.
 * Other codes toast the server message and network failures toast a generic error, with no view
 * callback in either case.
 */
package com.cn.lanberen.activity.mine.presenter;

import android.content.Context;

import com.cn.lanberen.activity.mine.view.IIntegralView;
import com.cn.lanberen.constant.AppContast;
import com.cn.lanberen.http.HttpUtil;
import com.cn.lanberen.http.MyObserver;
import com.cn.lanberen.model.message.IntegralResult;
import com.cn.lanberen.utils.ToastUtils;
import com.cn.lanberen.view.Base.BasePresenter;

import java.util.Map;

public class IntegralPresenter extends BasePresenter<IIntegralView> {
    private String userId;
    private Context mContext;
    private Map<String,String> header;

    public IntegralPresenter(Context mContext, String userId, Map<String,String> header) {
        this.mContext=mContext;
        this.userId=userId;
        this.header=header;
    }

    public void getIntegral(){
        // No paging fields are sent, so every call asks for the same request parameters.
        Map<String,String> mMap= HttpUtil.getBodyMap("api/app/user/integral/lists",null,userId);
        HttpUtil.instance(mContext).loadDateForNet(IntegralResult.class,HttpUtil.mApiService.requestIntegralList(mMap,header),
                new MyObserver<IntegralResult>() {
                    @Override
                    protected void onSuccess(IntegralResult integralResult) {
                        if(integralResult.getCode()==1){
                            mView.success(integralResult.getData());
                        }else{
                            ToastUtils.showToast(integralResult.getMsg());
                        }
                    }

                    @Override
                    protected void onFail(String e) {
                        ToastUtils.showToast(AppContast.NET_ERROR);
                    }
                });

    }
}
