/*
 * Callbacks through which a view receives fan data and follow or unfollow results.
 */
package com.cn.lanberen.activity.mine.view;

import com.cn.lanberen.model.mine.FansResultBean;
import com.cn.lanberen.view.Base.IView;

public interface IFansView extends IView {
    void successData(FansResultBean.FansBase fansBase);

    void cancleFollowSuccess();

    void followSuccess();
}
