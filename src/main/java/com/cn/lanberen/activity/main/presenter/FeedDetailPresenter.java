/*
 * Sends the feed-detail screen's network requests (comment list, follow, publishing comments,
 * comment praise, feed like and feed deletion) and reports results back to the attached view. Each
 * public request method builds a parameter map and wraps it with HttpUtil.getBodyMap, together
 * with an endpoint path and the stored userId. It then hands the matching mApiService call to
 * loadDateForNet with the shared header map. Every observer follows one pattern: a response code
 * of 1 calls the matching IFeedDetailView method on mView, any other code toasts the server's
 * message, and a failure toasts AppContast.NET_ERROR.
 */
package com.cn.lanberen.activity.main.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.cn.lanberen.activity.main.view.IFeedDetailView;
import com.cn.lanberen.constant.AppContast;
import com.cn.lanberen.http.HttpUtil;
import com.cn.lanberen.http.MyObserver;
import com.cn.lanberen.model.CodeBean;
import com.cn.lanberen.model.CommentResult;
import com.cn.lanberen.utils.ToastUtils;
import com.cn.lanberen.view.Base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class FeedDetailPresenter extends BasePresenter<IFeedDetailView> {

    /**
     * Context, user id and header map are set only by the constructor and reused for every
     * request; header is passed to each mApiService call as given.
     */
    private Context mContext;
    private String userId;
    private Map<String, String> header;

    public FeedDetailPresenter(Context context, String userId, Map<String, String> header) {
        this.mContext = context;
        this.userId = userId;
        this.header = header;
    }

    /**
     * 获取评论列表
     */
    public void getCommentList(String feed_id) {
        Map<String, String> map = new HashMap<>();
        map.put("feed_id", feed_id);
        // getBodyMap combines the endpoint path, the feed_id map and userId into the body params
        // that requestCommentList sends.
        Map<String, String> params = HttpUtil.getBodyMap("api/app/feed/comment/list", map, userId);
        HttpUtil.instance(mContext).loadDateForNet(CommentResult.class,
                HttpUtil.mApiService.requestCommentList(params, header),
                new MyObserver<CommentResult>() {
                    @Override
                    protected void onSuccess(CommentResult entity) {
                        // Only code 1 counts as success, and commentSuccess then receives
                        // entity.getData(); any other code, e.g. 0, only shows getMsg() as a toast
                        // and the view is not notified.
                        if (entity.getCode() == 1) {
                            //加载成功
                            mView.commentSuccess(entity.getData());
                        } else {
                            ToastUtils.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    protected void onFail(String code) {
                        // The failure code passed in is ignored, so the user sees the same generic
                        // network-error text for every failure.
                        ToastUtils.showToast(AppContast.NET_ERROR);
                    }
                });

    }

    /**
     * 关注与取消关注用户
     */
    public void follow(String action, String target_user_id) {
        // action is forwarded unchanged, so the caller decides which relation change is requested;
        // the view learns of success only through followSuccess, not which action ran.
        Map<String, String> map = new HashMap<>();
        map.put("action", action);
        map.put("target_user_id", target_user_id);
        Map<String, String> params = HttpUtil.getBodyMap("api/app/user/relation/follow", map, userId);
        HttpUtil.instance(mContext).loadDateForNet(CodeBean.class,
                HttpUtil.mApiService.requestFollow(params, header),
                new MyObserver<CodeBean>() {
                    @Override
                    protected void onSuccess(CodeBean codeBean) {
                        if (codeBean.getCode() == 1) {
                            mView.followSuccess();
                        } else {
                            ToastUtils.showToast(codeBean.getMsg());
                        }
                    }

                    @Override
                    protected void onFail(String msg) {
                        ToastUtils.showToast(AppContast.NET_ERROR);
                    }
                });
    }


    /**
     * 评论按钮
     *
     * @param feed_id     动态id
     */
    public void pubComment(String feed_id, String content) {
        // Passes an empty target id, so the three-argument overload leaves target_comment_id out
        // of the request and only feed_id and content are sent.
        pubComment(feed_id, "", content);
    }

    /**
     * Publishes a comment on feed_id; when target_comment_id is non-empty the request also names
     * that existing comment.
     */
    public void pubComment(String feed_id, String target_comment_id, String content) {
        Map<String, String> map = new HashMap<>();
        map.put("feed_id", feed_id);
        map.put("content", content);
        // The key is omitted, not sent blank, when target_comment_id is null or empty.
        if (!TextUtils.isEmpty(target_comment_id)) {
            map.put("target_comment_id", target_comment_id);
        }
        Map<String, String> params = HttpUtil.getBodyMap("api/app/feed/comment/publish", map, userId);
        HttpUtil.instance(mContext).loadDateForNet(CodeBean.class,
                HttpUtil.mApiService.requestPubComment(params, header),
                new MyObserver<CodeBean>() {
                    @Override
                    protected void onSuccess(CodeBean codeBean) {
                        if (codeBean.getCode() == 1) {
                            mView.pubCommentSuccess();
                        } else {
                            ToastUtils.showToast(codeBean.getMsg());
                        }
                    }

                    @Override
                    protected void onFail(String msg) {
                        ToastUtils.showToast(AppContast.NET_ERROR);
                    }
                });
    }


    /**
     * 评论点赞
     */
    public void praise(String comment_id) {
        // praise and canclePraise both go through doPraise and differ only in the type string.
        doPraise(comment_id, "praise");
    }

    /**
     * 取消评论点赞
     */
    public void canclePraise(String comment_id) {
        doPraise(comment_id, "cancel_praise");
    }

    /**
     * type is final so the anonymous observer can read it when the response arrives; the method is
     * public, so callers may pass any string, and it goes to the server unchanged.
     */
    public void doPraise(String comment_id, final String type) {
        Map<String, String> map = new HashMap<>();
        map.put("comment_id", comment_id);
        map.put("type", type);
        Map<String, String> params = HttpUtil.getBodyMap("api/app/feed/comment/praise", map, userId);
        HttpUtil.instance(mContext).loadDateForNet(CodeBean.class,
                HttpUtil.mApiService.requestCommentPraise(params, header),
                new MyObserver<CodeBean>() {
                    @Override
                    protected void onSuccess(CodeBean codeBean) {
                        if (codeBean.getCode() == 1) {
                            // Anything other than exactly "cancel_praise" is treated as a praise:
                            // "praise" calls praiseSuccess, and so would any other string that
                            // came back with code 1.
                            if (type.equals("cancel_praise")) {
                                mView.canclePraiseSuccess();
                            } else {
                                mView.praiseSuccess();
                            }
                        } else {
                            ToastUtils.showToast(codeBean.getMsg());
                        }
                    }

                    @Override
                    protected void onFail(String msg) {
                        ToastUtils.showToast(AppContast.NET_ERROR);
                    }
                });
    }

    /**
     * 点赞
     */
    public void like(String feed_id) {
        doLike(feed_id, "like");
    }

    /**
     * 取消点赞
     */
    public void unLike(String feed_id) {
        doLike(feed_id, "cancel_like");
    }

    /**
     * Same shape as doPraise, but on the feed like endpoint with a feed id instead of a comment
     * id.
     */
    public void doLike(String feed_id, final String type) {
        Map<String, String> map = new HashMap<>();
        map.put("feed_id", feed_id);
        map.put("type", type);
        Map<String, String> params = HttpUtil.getBodyMap("api/app/feed/like", map, userId);
        HttpUtil.instance(mContext).loadDateForNet(CodeBean.class,
                HttpUtil.mApiService.requestLike(params, header),
                new MyObserver<CodeBean>() {
                    @Override
                    protected void onSuccess(CodeBean codeBean) {
                        if (codeBean.getCode() == 1) {

                            // This branch mirrors doPraise: only exactly "like" reports
                            // likeSuccess, and every other type, including "cancel_like", reports
                            // cancleLikeSuccess. Using "like".equals also means a null type takes
                            // the cancel branch instead of throwing.
                            if ("like".equals(type)) {
                                mView.likeSuccess();
                            } else {
                                mView.cancleLikeSuccess();
                            }
                        } else {
                            ToastUtils.showToast(codeBean.getMsg());
                        }
                    }

                    @Override
                    protected void onFail(String msg) {
                        ToastUtils.showToast(AppContast.NET_ERROR);
                    }
                });
    }

    /**
     * 删除动态
     */
    public void delFeed(String feed_id) {
        // Only feed_id is sent beside userId; delSuccess fires only when the response code is 1.
        Map<String, String> map = new HashMap<>();
        map.put("feed_id", feed_id);
        Map<String, String> params = HttpUtil.getBodyMap("api/app/feed/delete", map, userId);
        HttpUtil.instance(mContext).loadDateForNet(CodeBean.class,
                HttpUtil.mApiService.requestDelFeed(params, header),
                new MyObserver<CodeBean>() {
                    @Override
                    protected void onSuccess(CodeBean codeBean) {
                        if (codeBean.getCode() == 1) {
                            mView.delSuccess();
                        } else {
                            ToastUtils.showToast(codeBean.getMsg());
                        }
                    }

                    @Override
                    protected void onFail(String msg) {
                        ToastUtils.showToast(AppContast.NET_ERROR);
                    }
                });
    }

}
