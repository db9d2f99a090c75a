/*
 * Receives the user's invite data on response code 1, or onFail for any other server code.
 */
package com.cn.lanberen.view.interfaces.invication;

import com.cn.lanberen.model.inviction.InviteCodeResult;
import com.cn.lanberen.view.Base.IView;

public interface IMyVicationView extends IView {
    void onSuccess(InviteCodeResult.InviteData data);
    void onFail();
}
