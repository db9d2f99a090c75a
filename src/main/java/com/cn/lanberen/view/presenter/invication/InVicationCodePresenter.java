/*
 * Submits an invite code for a user to api/app/user/invite/add and routes the server's answer to
 * an IInVicationCodeView. The code goes into a one-entry map under the key "code", which
 * getBodyMap combines with the path and user id, and the header map given at construction goes
 * with the request. Reply code "1" means success and "1001" means failure. Any other code shows
 * the server message without calling the view.
 */
package com.cn.lanberen.view.presenter.invication;

import android.content.Context;
import android.widget.Toast;

import com.cn.lanberen.constant.AppContast;
import com.cn.lanberen.http.HttpUtil;
import com.cn.lanberen.http.MyObserver;
import com.cn.lanberen.model.inviction.InvictionCodeBean;
import com.cn.lanberen.utils.ToastUtils;
import com.cn.lanberen.view.Base.BasePresenter;
import com.cn.lanberen.view.interfaces.invication.IInVicationCodeView;

import java.util.HashMap;
import java.util.Map;

public class InVicationCodePresenter  extends BasePresenter<IInVicationCodeView> {
    private Context mContext;
    private Map<String, String> header;
    public InVicationCodePresenter(Context mContext,  Map<String, String> header){
        this.mContext=mContext;
        this.header = header;
    }


    public void SubmitInviteCode(String code,String userId){
        Map<String,String> infoMap=new HashMap<>();
        infoMap.put("code", code);
        Map<String, String> bodyMap = HttpUtil.getBodyMap("api/app/user/invite/add",infoMap,userId);
        HttpUtil.instance(mContext).loadDateForNet(InvictionCodeBean.class, HttpUtil.mApiService.requestUserInviteCode(bodyMap,header), new MyObserver<InvictionCodeBean>() {
            @Override
            protected void onSuccess(InvictionCodeBean invictionCodeBean) {
                switch (invictionCodeBean.getCode()){
                    case "1":
                        mView.onSuccess();
                        break;
                    // Only 1001 reaches onFail; other rejections such as "0" just toast the server
                    // message.
                    case "1001":
                        mView.onFail();
                        break;
                    default:
                        Toast.makeText(mContext, invictionCodeBean.getMsg(), Toast.LENGTH_SHORT).show();
                        break;
                }
            }

            @Override
            protected void onFail(String e) {
                // Network errors toast a fixed message and call neither view method.
                ToastUtils.showToast(AppContast.NET_ERROR);
            }
        });
    }
}
