/*
 * Receives the config result that WelComePresenter fetches, whatever its response code.
 */
package com.cn.lanberen.view.interfaces.guide;

import com.cn.lanberen.model.guide.WelcomBean;
import com.cn.lanberen.view.Base.IView;

public interface IWelcomeView extends IView {
    void getConfigSuccess(WelcomBean welcomBean);
}
