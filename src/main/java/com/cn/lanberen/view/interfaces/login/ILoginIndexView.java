/*
 * Three view callbacks: two hand over a LoginBean, and ToBindMobile receives a string-to-string
 * map of parameters.
 */
package com.cn.lanberen.view.interfaces.login;

import com.cn.lanberen.model.login.LoginBean;
import com.cn.lanberen.view.Base.IView;

import java.util.Map;

public interface ILoginIndexView extends IView {
    void LoginSuccess(LoginBean loginBean);
    void ThridLoginSuccess(LoginBean loginBean);
    void ToBindMobile(Map<String,String> map);
}
