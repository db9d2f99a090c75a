package com.cn.lanberen.activity.mine.view;

import com.cn.lanberen.model.FollowBaseBean;
import com.cn.lanberen.view.Base.IView;

public interface IFeedView extends IView {
    /**
     * Both callbacks carry isForward so the view can tell which request a result answers.
     */
    void successData(FollowBaseBean.FollowBean data, boolean isForward);
    void failData(boolean isForward);
}
