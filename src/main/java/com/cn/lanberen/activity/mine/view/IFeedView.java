package com.cn.lanberen.activity.mine.view;

import com.cn.lanberen.model.FollowBaseBean;
import com.cn.lanberen.view.Base.IView;

public interface IFeedView extends IView {
    /**
     * Both callbacks carry isFresh so the view can tell which request a result answers.
     */
    void successData(FollowBaseBean.FollowBean data, boolean isFresh);
    void failData(boolean isFresh);
}
