/*
 * Fetches the current user's follow list or fans list for an IFansView. The requests and response
 * handling match the list methods of FansPresenter, but there are no follow actions. Each call
 * builds its parameter map through HttpUtil.getBodyMap from the endpoint path, an optional body
 * and the stored userId, and sends it with the stored header map. Only code 1 reaches the view's
 * successData. Other codes toast the server message and network failures toast the generic error,
 * and the view is not told in either case.
 */
package com.cn.lanberen.activity.mine.presenter;

import android.content.Context;

import com.cn.lanberen.activity.mine.view.IFansView;
import com.cn.lanberen.constant.AppContast;
import com.cn.lanberen.http.HttpUtil;
import com.cn.lanberen.http.MyObserver;
import com.cn.lanberen.model.mine.FansResultBean;
import com.cn.lanberen.utils.ToastUtils;
import com.cn.lanberen.view.Base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

/*
 *花式关注列表数据
*/
public class FollowPresenter extends BasePresenter<IFansView> {
    private String userId;
    private Context mContext;
    private Map<String,String> header;

    public FollowPresenter(Context mContext, String userId, Map<String,String> header) {
        this.mContext=mContext;
        this.userId=userId;
        this.header=header;
    }

    /**
     * Sends no body. Both list methods deliver to the same successData, so the callback alone does
     * not tell the view which list arrived.
     */
    public void loadData(){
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
        // Every call sends the same fixed "up" and "value" of "0"; nothing here changes them.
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

}
