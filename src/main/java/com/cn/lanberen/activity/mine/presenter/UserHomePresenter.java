/*
 * Loads another user's profile data and follows or unfollows that user for IUserHomeView. The
 * stored userId goes into HttpUtil.getBodyMap, while the profile owner's id travels in the body:
 * as user_id for the profile and as target_user_id for the relation request. Only a response code
 * of 1 reaches the view; other codes and network failures end in a toast.
 */
package com.cn.lanberen.activity.mine.presenter;

import android.content.Context;

import com.cn.lanberen.activity.mine.view.IUserHomeView;
import com.cn.lanberen.constant.AppContast;
import com.cn.lanberen.http.HttpUtil;
import com.cn.lanberen.http.MyObserver;
import com.cn.lanberen.model.CodeBean;
import com.cn.lanberen.model.mine.ItInfoResult;
import com.cn.lanberen.utils.ToastUtils;
import com.cn.lanberen.view.Base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

/*
 *他人主页数据处理类
*/
public class UserHomePresenter extends BasePresenter<IUserHomeView> {

    private String userId;
    private Context mContext;
    private Map<String,String> header;

    public UserHomePresenter(Context mContext, String userId, Map<String,String> header){
        this.mContext=mContext;
        this.userId=userId;
        this.header=header;
    }

    /**
     * id is the profile owner. For example, loadData("7") posts user_id=7 to the other-user data
     * endpoint, with the stored userId passed alongside.
     */
    public void loadData(String id){
        Map<String,String> body=new HashMap<>();
        body.put("user_id",id);
        Map<String,String> mMap= HttpUtil.getBodyMap("api/app/user/other/data",body,userId);
        HttpUtil.instance(mContext).loadDateForNet(ItInfoResult.class,HttpUtil.mApiService.requestItInfo(mMap,header),
                new MyObserver<ItInfoResult>() {
                    @Override
                    protected void onSuccess(ItInfoResult itInfoResult) {
                        if(itInfoResult.getCode()==1){
                            mView.successLoad(itInfoResult.getData());
                        }else{
                            ToastUtils.showToast(itInfoResult.getMsg());
                        }
                    }

                    @Override
                    protected void onFail(String e) {
                        ToastUtils.showToast(AppContast.NET_ERROR);
                    }
                });
    }

    /**
     * The action string is sent as given. Every successful response calls followSuccess whatever
     * the action was, unlike FansPresenter, which splits follow from unfollow.
     */
    public void follow(String action,String target_user_id){
        Map<String,String> body=new HashMap<>();
        body.put("action",action);
        body.put("target_user_id",target_user_id);
        Map<String,String> mMap= HttpUtil.getBodyMap("api/app/user/relation/follow",body,userId);
        HttpUtil.instance(mContext).loadDateForNet(CodeBean.class,HttpUtil.mApiService.requestFollow(mMap,header),
                new MyObserver<CodeBean>() {
                    @Override
                    protected void onSuccess(CodeBean codeBean) {
                        if(codeBean.getCode()==1){
                            mView.followSuccess();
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
