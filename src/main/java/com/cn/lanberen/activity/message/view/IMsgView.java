/*
 * Callback the message presenter uses to deliver a loaded message payload.
 */
package com.cn.lanberen.activity.message.view;

import com.cn.lanberen.model.message.MessageResult;
import com.cn.lanberen.view.Base.IView;

public interface IMsgView extends IView {
    void loadDataSuccess(MessageResult.MessageBase messageBase);
}
