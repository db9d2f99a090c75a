/*
 * Shows the user's followers in two lists, a new section and a full section, and lets the user
 * follow or unfollow each person. FansPresenter loads both lists in one call and hands them to
 * successData. Tapping a row opens that user's home page. The adapters' follow buttons call back
 * into onFollowClick and onCancleFollowClick. After either follow action succeeds, the screen
 * posts a FollowEvent to the default EventBus and reloads both lists.
 */
package com.cn.lanberen.activity.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.cn.lanberen.view.customview.CustomListView;
import com.cn.lanberen.view.customview.DialogBase;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyFansListActivity extends BaseActivity<FansPresenter> implements IFansView, FansAdapter.OnFansClickListener {
    @BindView(R.id.mylist)
    CustomListView mylist;
    @BindView(R.id.new_list)
    CustomListView newList;
    @BindView(R.id.ll_new)
    LinearLayout llNew;
    @BindView(R.id.tv_all_fans)
    TextView tvAllFans;
    /**
     * Rows of the full list; new followers are kept separately in newData, and each list is
     * rendered by its own adapter.
     */
    private List<FansResultBean.FansBase.FansBean> data;
    private List<FansResultBean.FansBase.FansBean> newData;
    private FansAdapter newAdapter;
    private FansAdapter adapter;

    @Override
    protected void onLayout() {
        setBody(R.layout.activity_my_fans_list);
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
        newData = new ArrayList<>();
        adapter = new FansAdapter(this, data, R.layout.fans_item_layout);
        adapter.isFans();
        newAdapter = new FansAdapter(this, newData, R.layout.fans_item_layout);
        newAdapter.isFans();
        mylist.setAdapter(adapter);
        newList.setAdapter(newAdapter);
        mylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Concatenating with "" turns the user id into a String whatever its type.
                StartActivityUtil.startUserHome(getContext(), "" + data.get(position).getUser_id());
            }
        });
        newList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StartActivityUtil.startUserHome(getContext(), "" + newData.get(position).getUser_id());
            }
        });
        // The empty placeholder is attached to the full list only; the new section appears only
        // when successData makes llNew visible.
        EmptyViewHelper.initEmptyView(this, mylist, (FrameLayout) findViewById(R.id.fl_parent), "暂无粉丝");

        // Both adapters report follow and unfollow taps to this activity.
        newAdapter.setOnFansClickListener(this);
        adapter.setOnFansClickListener(this);

        // The first load runs after both adapters and listeners exist, since successData writes
        // into their lists.
        mPresenter.loadFans();
    }

    @Override
    protected void initView() {
        setTitle("粉丝");
    }

    @Override
    public void successData(FansResultBean.FansBase data) {
        // A null payload leaves both sections exactly as they were.
        if (data == null) {
            return;
        }

        // Each section is refreshed only when its list has rows; a null or empty list leaves that
        // section's previous rows and visibility untouched.
        if (data.getNewList() != null && data.getNewList().size() > 0) {
            llNew.setVisibility(View.VISIBLE);
            // Clearing before addAll makes a reload replace the rows rather than append to them.
            newData.clear();
            newData.addAll(data.getNewList());
            newAdapter.notifyDataSetChanged();
        }

        if (data.getList() != null && data.getList().size() > 0) {
            tvAllFans.setVisibility(View.VISIBLE);
            // this.data is the field; inside this method the parameter named data shadows it.
            this.data.clear();
            this.data.addAll(data.getList());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void followSuccess() {
        // Both success paths post the same event and reload, so the rows show the follow state the
        // server now reports.
        EventBus.getDefault().post(new FollowEvent());
        mPresenter.loadFans();
    }

    @Override
    public void cancleFollowSuccess() {
        EventBus.getDefault().post(new FollowEvent());
        mPresenter.loadFans();
    }

    @Override
    public void onFollowClick(String userId) {
        // "follow" and "unfollow" are the only action strings this screen passes to
        // FansPresenter.follow.
        mPresenter.follow("follow", userId);
    }

    @Override
    public void onCancleFollowClick(final String userId) {
        // Unfollowing is not sent at once; the user must confirm in a dialog first.
        showSureDialog(userId);

    }

    private void showSureDialog(final String userId) {
        // The positive button's handler is empty, so choosing it sends no request.
        Dialog dialog = new DialogBase.Builder(this).setTitle("提示")
                .setMessage("确定以后不再关注此人吗？")
                .setPositiveButton("继续关注", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setNegativeButton("不再关注", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the negative button sends the unfollow request, using the userId
                        // captured from the tap.
                        mPresenter.follow("unfollow", userId);

                    }
                }).create();
        dialog.show();
    }


}
