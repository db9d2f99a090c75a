/*
 * Fetches the app config from api/app/config and passes the parsed WelcomBean to the welcome view.
 * The request uses an empty user id and, unlike the other presenters, sends no header map.
 */
package com.cn.lanberen.view.presenter.guide;

import android.content.Context;

import com.cn.lanberen.http.HttpUtil;
import com.cn.lanberen.http.MyObserver;
import com.cn.lanberen.model.guide.WelcomBean;
import com.cn.lanberen.view.Base.BasePresenter;
import com.cn.lanberen.view.interfaces.guide.IWelcomeView;
import com.orhanobut.logger.Logger;

import java.util.Map;

public class WelComePresenter extends BasePresenter<IWelcomeView> {
    private Context mContext;

    public WelComePresenter(Context mContext) {
        this.mContext = mContext;
    }

    public void getConfig() {
        Map<String, String> bodyMap = HttpUtil.getBodyMap("api/app/config", null, "");
        HttpUtil.instance(mContext).loadDateForNet(WelcomBean.class, HttpUtil.mApiService.requestConfig(bodyMap), new MyObserver<WelcomBean>() {
            @Override
            protected void onSuccess(WelcomBean welcomBeanHttpResult) {
                // No response code check is made here; every parsed reply reaches the view.
                mView.getConfigSuccess(welcomBeanHttpResult);
            }

            @Override
            protected void onFail(String e) {
                // A failure is only logged, and getConfigSuccess is not called.
                Logger.e(e);
            }
        });
    }
}
