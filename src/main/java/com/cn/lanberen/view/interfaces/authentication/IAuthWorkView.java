/*
 * View contract that adds nothing to IView; only inherited callbacks apply.
 */
package com.cn.lanberen.view.interfaces.authentication;

import com.cn.lanberen.view.Base.IView;

public interface IAuthWorkView extends IView {
}
