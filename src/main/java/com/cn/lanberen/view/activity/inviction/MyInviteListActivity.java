/*
 * Lists the users the current user has invited and lets them follow one or open that user's home
 * page. initDate connects a list to InviteAdapter and calls loadData. loadData posts to the
 * invite-list API and, when the response code is 1, replaces the list contents and notifies the
 * adapter. Row taps come back through OnFansClickListener. A follow request that succeeds reloads
 * the list and posts a FollowEvent. Other codes show the server message and network failures show
 * a fixed toast.
 */
package com.cn.lanberen.view.activity.inviction;

import android.content.Context;
import android.widget.ListView;

import butterknife.BindView;

import com.cn.lanberen.R;
import com.cn.lanberen.activity.base.BaseActivity;
import com.cn.lanberen.constant.AppContast;
import com.cn.lanberen.http.HttpUtil;
import com.cn.lanberen.http.MyObserver;
import com.cn.lanberen.model.CodeBean;
import com.cn.lanberen.model.event.FollowEvent;
import com.cn.lanberen.model.inviction.InviteUserResult;
import com.cn.lanberen.model.mine.FansResultBean;
import com.cn.lanberen.utils.StartActivityUtil;
import com.cn.lanberen.utils.ToastUtils;
import com.cn.lanberen.view.Base.BasePresenter;
import com.cn.lanberen.view.Base.IView;
import com.cn.lanberen.view.adapter.invite.InviteAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MyInviteListActivity extends BaseActivity implements IView, InviteAdapter.OnFansClickListener {
    @BindView(R.id.mylist)
    ListView mylist;
    /**
     * This is the same list instance the adapter holds, so setUI changes it in place rather than
     * assigning a new list.
     */
    private List<FansResultBean.FansBase.FansBean> data;
    private InviteAdapter adapter;

    @Override
    protected void onLayout() {
        setBody(R.layout.activity_my_invite_list);
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected BasePresenter initPresenter() {
        // A plain BasePresenter; every request on this screen is made directly through HttpUtil.
        return new BasePresenter();
    }

    @Override
    protected IView initCallBack() {
        return this;
    }

    @Override
    protected void initDate() {
        data = new ArrayList<>();
        adapter = new InviteAdapter(this, data, R.layout.fans_item_layout);
        mylist.setAdapter(adapter);
        adapter.setOnFansClickListener(this);

        loadData();


    }

    private void loadData() {
        // The request body is built from the endpoint path and the current user id.
        Map<String, String> bodyMap = HttpUtil.getBodyMap("api/app/user/my/invite/lists", getUserId_2());
        HttpUtil.instance(this).loadDateForNet(
                InviteUserResult.class,
                HttpUtil.mApiService.requestInviteList(bodyMap, getHeader()),
                new MyObserver<InviteUserResult>() {

                    @Override
                    protected void onSuccess(InviteUserResult fansResultBean) {
                        // A response code of 1 means success; any other code shows the server's
                        // message and leaves the list unchanged.
                        if (fansResultBean.getCode() == 1) {
                            setUI(fansResultBean.getData());
                        } else {
                            ToastUtils.showToast(fansResultBean.getMsg());
                        }
                    }

                    @Override
                    protected void onFail(String error) {
                        ToastUtils.showToast(AppContast.NET_ERROR);
                    }
                });
    }

    private void setUI(List<FansResultBean.FansBase.FansBean> fansData) {
        // Clearing before adding means no old entries remain, and notifyDataSetChanged makes the
        // ListView redraw from the changed list.
        data.clear();
        data.addAll(fansData);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initView() {
        setTitle("已邀请人");
    }

    @Override
    public void onFollowClick(String userId) {
        // The adapter's follow tap sends the "follow" action for that user.
        follow("follow", userId);
    }

    @Override
    public void onHeaderClick(String userId) {
        StartActivityUtil.startUserHome(this,userId);
    }

    /**
     * 关注
     */
    public void follow(String action, String target_user_id) {

        // These parameters are merged into the signed body map, together with the endpoint path
        // and the current user id.
        Map<String, String> map = new HashMap<>();
        map.put("action", action);
        map.put("target_user_id", target_user_id);

        Map<String, String> bodyMap = HttpUtil.getBodyMap("api/app/user/relation/follow", map, getUserId_2());

        HttpUtil.instance(mContext).loadDateForNet(
                CodeBean.class,
                HttpUtil.mApiService.requestFollow(bodyMap, getHeader()),
                new MyObserver<CodeBean>() {
                    @Override
                    protected void onSuccess(CodeBean codeBean) {
                        if (codeBean.getCode() == 1) {

                            // The list is reloaded so that rows show the new follow state, and
                            // FollowEvent lets other subscribed screens refresh.
                            loadData();
                            //发送event
                            EventBus.getDefault().post(new FollowEvent());
                        } else {
                            ToastUtils.showToast(codeBean.getMsg());
                        }
                    }

                    @Override
                    protected void onFail(String error) {
                        ToastUtils.showToast(AppContast.NET_ERROR);
                    }
                });
    }
}
