/*
 * Callbacks that FeedDetailPresenter invokes on its view, one for each kind of request that
 * succeeds. Only commentSuccess carries data, the comment payload from the list request; the
 * others just signal that a response with code 1 arrived.
 */
package com.cn.lanberen.activity.main.view;

import com.cn.lanberen.model.CommentResult;
import com.cn.lanberen.view.Base.IView;

public interface IFeedDetailView extends IView {

    /**
     * 评论请求成功
     */
    void commentSuccess(CommentResult.CommentBase commentList);

    /**
     * 关注用户成功
     */
    void followSuccess();

    /**
     * 评论成功
     */
    void pubCommentSuccess();

    /**
     * 评论点赞成功
     */
    void praiseSuccess();

    /**
     * 取消评论点赞成功
     */
    void canclePraiseSuccess();

    /**
     * 点赞成功
     */
    void likeSuccess();

    /**
     * 取消点赞成功
     */
    void cancleLikeSuccess();

    /**
     * 删除动态成功
     */
    void delSuccess();
}
