/*
 * Callbacks through which a view receives another user's loaded info and follow success.
 */
package com.cn.lanberen.activity.mine.view;

import com.cn.lanberen.model.mine.ItInfoResult;
import com.cn.lanberen.view.Base.IView;

public interface IUserHomeView extends IView {
    void successLoad(ItInfoResult.ItInfoBean data);

    void followSuccess();
}
