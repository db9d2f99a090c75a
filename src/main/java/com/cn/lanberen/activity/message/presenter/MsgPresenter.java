/*
 * Fetches the message list for one message type and hands it to the attached view. loadData builds
 * a parameter map, wraps it with the endpoint path and the stored user id through
 * HttpUtil.getBodyMap, and sends it with the stored header through the API service. The reply goes
 * either to mView.loadDataSuccess or to a toast.
 */
package com.cn.lanberen.activity.message.presenter;

import android.content.Context;

import com.cn.lanberen.activity.message.view.IMsgView;
import com.cn.lanberen.constant.AppContast;
import com.cn.lanberen.http.HttpUtil;
import com.cn.lanberen.http.MyObserver;
import com.cn.lanberen.model.message.MessageResult;
import com.cn.lanberen.utils.ToastUtils;
import com.cn.lanberen.view.Base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class MsgPresenter extends BasePresenter<IMsgView> {

    private Context mContext;
    private String userId;
    /**
     * Header map passed unchanged with every message-list request.
     */
    private Map<String, String> header;

    public MsgPresenter(Context mContext, String userId, Map<String, String> header) {
        this.mContext = mContext;
        this.userId = userId;
        this.header = header;
    }

    /**
     * msgType is sent as msg_type. already_read is always "1", and action and data_id are always
     * sent empty.
     */
    public void loadData(String msgType) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("already_read", "1");
        params.put("msg_type", msgType);
        params.put("action", "");
        params.put("data_id", "");

        Map<String, String> bodyMap = HttpUtil.getBodyMap("api/app/msg/all", params, userId);

        HttpUtil.instance(mContext).loadDateForNet(MessageResult.class, HttpUtil.mApiService.requestMsgList(bodyMap, header), new MyObserver<MessageResult>() {
            @Override
            protected void onSuccess(MessageResult messageResult) {
                // A code of 1 is the only success value; any other code shows the server's msg,
                // and the view gets no callback.
                if (messageResult.getCode() == 1) {
                    mView.loadDataSuccess(messageResult.getData());
                } else {
                    ToastUtils.showToast(messageResult.getMsg());
                }
            }

            @Override
            protected void onFail(String e) {
                // Network failures show a fixed error text; the failure string e is not shown, and
                // the view gets no callback.
                ToastUtils.showToast(AppContast.NET_ERROR);
            }
        });
    }
}
