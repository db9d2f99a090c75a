/*
 * Called by InVicationCodePresenter: onSuccess for code 1, onFail for code 1001.
 */
package com.cn.lanberen.view.interfaces.invication;

import com.cn.lanberen.view.Base.IView;

public interface IInVicationCodeView extends IView {
    void onSuccess();
    void onFail();
}
