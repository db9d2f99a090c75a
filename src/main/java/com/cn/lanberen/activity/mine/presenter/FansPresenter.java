/*
 * Fetches the current user's follow list or fans list and sends follow or unfollow requests,
 * passing the results to the attached IFansView. Each request builds its parameter map through
 * HttpUtil.getBodyMap from an endpoint path, an optional body and the stored userId. It then
 * passes that map with the stored header map to the matching API service method. A response counts
 * as successful only when its code is 1. Any other code shows the server message as a toast, and a
 * transport failure shows the generic network-error toast; in neither case is the view told.
 */
package com.cn.lanberen.activity.mine.presenter;

import android.content.Context;

import com.cn.lanberen.activity.mine.view.IFansView;
import com.cn.lanberen.constant.AppContast;
import com.cn.lanberen.http.HttpUtil;
import com.cn.lanberen.http.MyObserver;
import com.cn.lanberen.model.CodeBean;
import com.cn.lanberen.model.mine.FansResultBean;
import com.cn.lanberen.utils.ToastUtils;
import com.cn.lanberen.view.Base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class FansPresenter extends BasePresenter<IFansView> {

    /**
     * Passed to every getBodyMap call; the users being acted on arrive separately as method
     * arguments.
     */
    private String userId;
    private Context mContext;
    /**
     * Passed unchanged as the second argument of every API service call.
     */
    private Map<String,String>header;

    public FansPresenter(Context mContext, String userId, Map<String,String>header){
        this.mContext=mContext;
        this.userId=userId;
        this.header=header;
    }

    public void loadData(){
        // The follow list request sends no body parameters.
        Map<String,String> mMap= HttpUtil.getBodyMap("api/app/user/follow/lists",null,userId);
        HttpUtil.instance(mContext).loadDateForNet(FansResultBean.class,HttpUtil.mApiService.requestMFollowList(mMap,header),
                    new MyObserver<FansResultBean>() {
                @Override
                protected void onSuccess(FansResultBean fansResultBean) {
                    if(fansResultBean.getCode()==1){
                        mView.successData(fansResultBean.getData());
                    }else{
                        ToastUtils.showToast(fansResultBean.getMsg());
                    }
                }

                @Override
                protected void onFail(String e) {
                    ToastUtils.showToast(AppContast.NET_ERROR);
                }
            });
    }

    public void loadFans(){
        Map<String,String> body=new HashMap<>();
        // Every call sends the same fixed "up" and "value" of "0", and nothing in this method
        // varies them.
        body.put("up","0");
        body.put("value","0");
        Map<String,String> mMap= HttpUtil.getBodyMap("api/app/user/fans/lists",body,userId);
        HttpUtil.instance(mContext).loadDateForNet(FansResultBean.class,HttpUtil.mApiService.requestFansList(mMap,header),
                new MyObserver<FansResultBean>() {
                    @Override
                    protected void onSuccess(FansResultBean fansResultBean) {
                        if(fansResultBean.getCode()==1){
                            mView.successData(fansResultBean.getData());
                        }else{
                            ToastUtils.showToast(fansResultBean.getMsg());
                        }
                    }

                    @Override
                    protected void onFail(String e) {
                        ToastUtils.showToast(AppContast.NET_ERROR);
                    }
                });
    }


    /**
     * action is final so the success callback can read it. Exactly "follow" leads to
     * followSuccess, and any other action string leads to cancleFollowSuccess. For example,
     * follow("follow", "42") posts action=follow and target_user_id=42 to the relation endpoint
     * and then calls followSuccess on code 1.
     */
    public void follow(final String action,String target_user_id){
        Map<String,String> body=new HashMap<>();
        body.put("action",action);
        body.put("target_user_id",target_user_id);
        Map<String,String> mMap= HttpUtil.getBodyMap("api/app/user/relation/follow",body,userId);
        HttpUtil.instance(mContext).loadDateForNet(CodeBean.class,HttpUtil.mApiService.requestFollow(mMap,header),
                new MyObserver<CodeBean>() {
                    @Override
                    protected void onSuccess(CodeBean codeBean) {
                        if(codeBean.getCode()==1){
                            if(action.equals("follow")){
                                mView.followSuccess();
                            }else{
                                mView.cancleFollowSuccess();
                            }
                        }else{
                            ToastUtils.showToast(codeBean.getMsg());
                        }
                    }

                    @Override
                    protected void onFail(String e) {
                        ToastUtils.showToast(AppContast.NET_ERROR);
                    }
                });
    }




}
