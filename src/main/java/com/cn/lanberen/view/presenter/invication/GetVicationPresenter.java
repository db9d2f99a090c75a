/*
 * Requests the current user's invite data from api/app/user/my/invite and reports it to an
 * IMyVicationView. The user id and header map are fixed at construction, so getCode can be called
 * repeatedly with no arguments. This reply's code is compared as an integer, not as a string as in
 * the other presenters.
 */
package com.cn.lanberen.view.presenter.invication;

import android.content.Context;

import com.cn.lanberen.constant.AppContast;
import com.cn.lanberen.http.HttpUtil;
import com.cn.lanberen.http.MyObserver;
import com.cn.lanberen.model.inviction.InviteCodeResult;
import com.cn.lanberen.utils.ToastUtils;
import com.cn.lanberen.view.Base.BasePresenter;
import com.cn.lanberen.view.interfaces.invication.IMyVicationView;

import java.util.Map;

public class GetVicationPresenter extends BasePresenter<IMyVicationView> {

    private Context mContext;
    private String userId;
    public GetVicationPresenter(Context context, String userId, Map<String, String> header) {
        this.mContext = context;
        this.userId=userId;
        this.header = header;
    }
    public void getCode(){
        // No extra fields are sent, so this uses the getBodyMap overload that takes only the path
        // and user id.
        Map<String, String> bodyMap = HttpUtil.getBodyMap("api/app/user/my/invite",userId);
        HttpUtil.instance(mContext).loadDateForNet(InviteCodeResult.class, HttpUtil.mApiService.requestInvite(bodyMap,header), new MyObserver<InviteCodeResult>() {
            @Override
            protected void onSuccess(InviteCodeResult inviteCodeResult) {
                if (inviteCodeResult.getCode()==1){
                    mView.onSuccess(inviteCodeResult.getData());
                }else{
                    // A server-side rejection tells the view first, then toasts the server
                    // message.
                    mView.onFail();
                    ToastUtils.showToast(inviteCodeResult.getMsg());
                }
            }

            @Override
            protected void onFail(String e) {
                // A transport failure only toasts; the view's onFail is not called.
                ToastUtils.showToast(AppContast.NET_ERROR);
            }
        });
    }

}
