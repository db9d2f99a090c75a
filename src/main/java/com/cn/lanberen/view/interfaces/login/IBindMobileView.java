/*
 * Single callback that hands the view a LoginBean through ThridLoginSuccess.
 */
package com.cn.lanberen.view.interfaces.login;

import com.cn.lanberen.model.login.LoginBean;
import com.cn.lanberen.view.Base.IView;

public interface IBindMobileView extends IView {
    void ThridLoginSuccess(LoginBean loginBean);
}
