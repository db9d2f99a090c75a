/*
 * Callbacks MakeTagPresenter invokes when the label list loads and when an auth modification
 * succeeds.
 */
package com.cn.lanberen.view.interfaces.authentication;

import com.cn.lanberen.model.authentication.LabelListBean;
import com.cn.lanberen.view.Base.IView;

public interface IMakeTagView extends IView {
    void getListSuccesss(LabelListBean labelListBean);
    void authModifySuccess();
}
