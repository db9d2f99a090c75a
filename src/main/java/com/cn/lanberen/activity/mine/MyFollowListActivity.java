/*
 * Lists the users the current user follows in a ListView, loaded through FansPresenter.loadData,
 * and opens a user's home page on tap. Each non-null result in successData replaces the whole
 * list. Any FollowEvent from the EventBus triggers loadData again, so follow changes made
 * elsewhere show up here. EventBus registration happens in onLayout and is undone in onDestroy.
 */
package com.cn.lanberen.activity.mine;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.cn.lanberen.R;
import com.cn.lanberen.activity.base.BaseActivity;
import com.cn.lanberen.activity.mine.adapter.FansAdapter;
import com.cn.lanberen.activity.mine.presenter.FansPresenter;
import com.cn.lanberen.activity.mine.view.IFansView;
import com.cn.lanberen.model.event.FollowEvent;
import com.cn.lanberen.model.mine.FansResultBean;
import com.cn.lanberen.utils.EmptyViewHelper;
import com.cn.lanberen.utils.StartActivityUtil;
import com.cn.lanberen.view.Base.IView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFollowListActivity extends BaseActivity<FansPresenter> implements IFansView {
    @BindView(R.id.mylist)
    ListView mylist;
    private List<FansResultBean.FansBase.FansBean> data;
    private FansAdapter adapter;

    @Override
    protected void onLayout() {
        setBody(R.layout.activity_my_follow_list);
        // Registration happens here rather than in onCreate. The matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected FansPresenter initPresenter() {
        return new FansPresenter(getContext(), getUserId_2(), getHeader());
    }

    @Override
    protected IView initCallBack() {
        return this;
    }

    @Override
    protected void initDate() {
        data = new ArrayList<>();
        adapter = new FansAdapter(this, data, R.layout.fans_item_layout);
        mylist.setAdapter(adapter);
        mylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes data directly. The user id is turned into a string by
                // concatenation, so 42 becomes "42".
                StartActivityUtil.startUserHome(getContext(), data.get(position).getUser_id() + "");
            }
        });
        // The empty-state view is attached before the first load is requested.
        EmptyViewHelper.initEmptyView(this, mylist, (FrameLayout) findViewById(R.id.fl_parent), "暂无关注");
        mPresenter.loadData();
    }

    @Override
    protected void initView() {
        setTitle("关注");
    }

    @Override
    public void successData(FansResultBean.FansBase fansBase) {
        // A null result keeps the current rows. Otherwise the list is cleared and refilled with
        // the new page.
        if (fansBase == null)
            return;
        data.clear();
        data.addAll(fansBase.getList());
        adapter.notifyDataSetChanged();
    }

    /**
     * Follow and unfollow callbacks have no effect on this screen.
     */
    @Override
    public void followSuccess() {
    }

    @Override
    public void cancleFollowSuccess() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FollowEvent event) {
        mPresenter.loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
