/*
 * Loads two paged lists for the current user, their own feed and the feeds they liked, and passes
 * each page to IFeedView. Each list has a refresh entry that sends no paging fields and a
 * load-more entry that sends up "1" with a feed id. Both entries go through one loader per list.
 * The isFresh flag is carried into the callbacks, so success and failure are both reported with it
 * and the view can tell a refresh result from a load-more result. Unlike the fans screens,
 * failures here also reach the view through failData, not just a toast.
 */
package com.cn.lanberen.activity.mine.presenter;

import android.content.Context;

import com.cn.lanberen.activity.mine.view.IFeedView;
import com.cn.lanberen.constant.AppContast;
import com.cn.lanberen.http.HttpUtil;
import com.cn.lanberen.http.MyObserver;
import com.cn.lanberen.model.FollowBaseBean;
import com.cn.lanberen.utils.ToastUtils;
import com.cn.lanberen.view.Base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class FeedPresenter extends BasePresenter<IFeedView> {

    private String userId;
    private Context mContext;
    private Map<String,String> header;

    public FeedPresenter(Context mContext, String userId, Map<String,String> header){
        this.mContext=mContext;
        this.userId=userId;
        this.header=header;
    }

    public void refreshFeed() {
        loadFeed(true,"");
    }

    /**
     * For example, moreFeed("99") posts up=1 and value=99 to the my-feed endpoint, while
     * refreshFeed posts an empty body.
     */
    public void moreFeed(String feed_id) {
        loadFeed(false,feed_id);
    }


    /**
     * isFresh is final because the anonymous observer reads it after the request returns. A
     * refresh ignores value entirely.
     */
    public void loadFeed(final boolean isFresh, String value) {
        Map<String,String> body=new HashMap<>();
        if(!isFresh){
            body.put("up","1");
            body.put("value",value);
        }
        Map<String,String> mMap= HttpUtil.getBodyMap("api/app/user/my/feed",body,userId);
        HttpUtil.instance(mContext).loadDateForNet(FollowBaseBean.class,HttpUtil.mApiService.requesMyFeedList(mMap,header),
                new MyObserver<FollowBaseBean>() {
                    @Override
                    protected void onSuccess(FollowBaseBean baseBean) {
                        if(baseBean.getCode()==1){
                            mView.successData(baseBean.getData(),isFresh);
                        }else{
                            // A code other than 1 is reported to the view as a failure with the
                            // same flag before the server message is shown.
                            mView.failData(isFresh);
                            ToastUtils.showToast(baseBean.getMsg());
                        }
                    }

                    @Override
                    protected void onFail(String e) {
                        mView.failData(isFresh);
                        ToastUtils.showToast(AppContast.NET_ERROR);
                    }
                });
    }

    public void refreshLikeFeed() {
        loadLikeFeed(true,"");
    }

    public void moreLikeFeed(String feed_id) {
        loadLikeFeed(false,feed_id);
    }

    /**
     * Same flow as loadFeed, but against the liked-feed endpoint and its API method.
     */
    public void loadLikeFeed(final boolean isFresh, String value) {
        Map<String,String> body=new HashMap<>();
        if(!isFresh){
            body.put("up","1");
            body.put("value",value);
        }
        Map<String,String> mMap= HttpUtil.getBodyMap("api/app/user/my/like/feed",body,userId);
        HttpUtil.instance(mContext).loadDateForNet(FollowBaseBean.class,HttpUtil.mApiService.requesMyLikeFeedList(mMap,header),
                new MyObserver<FollowBaseBean>() {
                    @Override
                    protected void onSuccess(FollowBaseBean baseBean) {
                        if(baseBean.getCode()==1){
                            mView.successData(baseBean.getData(),isFresh);
                        }else{
                            mView.failData(isFresh);
                            ToastUtils.showToast(baseBean.getMsg());
                        }
                    }

                    @Override
                    protected void onFail(String e) {
                        mView.failData(isFresh);
                        ToastUtils.showToast(AppContast.NET_ERROR);
                    }
                });
    }
}
