/*
 * Shows a paged feed list in a RecyclerView with pull-to-refresh and load-more, in one of two
 * modes taken from the PAGE_DATE extra. Mode 1 pages the user's own feed through
 * refreshFeed/moreFeed, and mode 2 pages the liked feed through refreshLikeFeed/moreLikeFeed.
 * Presenter results come back through successData or failData, which stop the matching spinner and
 * replace or extend the shared data list. currentFollow keeps the last non-empty page, whose
 * getMax() is the cursor for the next page. A FollowEvent posted on the EventBus reloads the first
 * page of the current mode, and an optional "integral" extra opens a full-screen points dialog.
 */
package com.cn.lanberen.activity.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.cn.lanberen.R;
import com.cn.lanberen.activity.base.BaseActivity;
import com.cn.lanberen.activity.main.FeedDetailActivity;
import com.cn.lanberen.activity.main.TMainActivity;
import com.cn.lanberen.activity.mine.presenter.FeedPresenter;
import com.cn.lanberen.activity.mine.view.IFeedView;
import com.cn.lanberen.adapter.FollowFeedAdapter;
import com.cn.lanberen.constant.AppContast;
import com.cn.lanberen.interfaces.OnRecyclerViewItemClickListener;
import com.cn.lanberen.model.FollowBaseBean;
import com.cn.lanberen.model.event.FollowEvent;
import com.cn.lanberen.model.pub.PubResult;
import com.cn.lanberen.view.Base.IView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFeedListActivity extends BaseActivity<FeedPresenter> implements IFeedView, OnRecyclerViewItemClickListener, FollowFeedAdapter.OnVideoPlayListener, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.rv_fg_follow)
    RecyclerView rvFgFollow;
    /**
     * Backs the adapter. successData clears and refills this same list in place and then calls
     * notifyDataSetChanged, so the field is never reassigned after initDate.
     */
    private List<FollowBaseBean.FollowBean.FollowItem> data;
    private FollowFeedAdapter adapter;

    /**
     * Last page that held items. Its getMax() is the cursor passed to moreFeed or moreLikeFeed. It
     * starts as an empty FollowBean in initDate, and onLoadMore stops early while getMax() is
     * null.
     */
    private FollowBaseBean.FollowBean currentFollow;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private PubResult.PubResultBean.IntegralBean integralBean;
    /**
     * Page mode: 1 for the user's own feed, 2 for the liked feed, and 0 when the extra is absent.
     * In mode 0 no title is set and no load is started.
     */
    private int type = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole life of the activity and paired with the unregister in
        // onDestroy, so onEvent can receive FollowEvent posts.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The adapter is only created in initDate, hence the null guard. On pause, play icons are
        // restored and any playing video is stopped.
        if (adapter != null) {
            adapter.showPlayIcon();
            adapter.stopVideo();
        }
    }

    @Override
    protected void onLayout() {
        setBody(R.layout.activity_feed_list_layout);
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected FeedPresenter initPresenter() {
        // The presenter gets this activity as context plus the user id and header supplied by the
        // base class.
        return new FeedPresenter(getContext(), getUserId_2(), getHeader());
    }

    @Override
    protected IView initCallBack() {
        return this;
    }

    @Override
    protected void initDate() {
        currentFollow = new FollowBaseBean.FollowBean();
        // Points reward passed in by the caller. When it is present, the dialog opens before the
        // list is set up.
        integralBean = (PubResult.PubResultBean.IntegralBean) getIntent().getSerializableExtra("integral");
        if (integralBean != null) {
            showIntegraDialog();
        }
        data = new ArrayList<>();
        adapter = new FollowFeedAdapter(this, data);
        adapter.setPlayListener(this);
        adapter.setListener(this);
        rvFgFollow.setAdapter(adapter);
        rvFgFollow.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // The first page is requested here only if initView has already set type to 1 or 2. While
        // type is still 0, nothing loads.
        if (type == 1) {
            mPresenter.refreshFeed();
        } else if (type == 2) {
            mPresenter.refreshLikeFeed();
        }
    }

    @Override
    protected void initView() {
        // Read before initDate needs it. A missing extra leaves 0.
        type = getIntent().getIntExtra(AppContast.PAGE_DATE, 0);
        if (type == 1) {
            setTitle("我的动态");
            // In mode 1 both the title bar's finish action and the back key go through goHome
            // rather than plain back navigation.
            setFinished(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goHome();
                }
            });
        } else if (type == 2) {
            setTitle("我喜欢的");
        }
    }

    @Override
    public void onBackPressed() {
        if (type == 1) {
            goHome();
        } else {
            super.onBackPressed();
        }
    }

    private void goHome() {
        // Starts the main screen and then finishes this one, so this screen does not stay on the
        // back stack.
        startActivity(new Intent(this, TMainActivity.class));
        finish();
    }

    @Override
    public void successData(FollowBaseBean.FollowBean followBean, boolean isFresh) {
        // Only a page with items replaces currentFollow, so an empty page keeps the earlier
        // cursor. For example, a page with max X followed by an empty page leaves the next
        // load-more asking with X again.
        if (followBean.getList() != null && followBean.getList().size() > 0) {
            currentFollow = followBean;
        }
        // A fresh result drops the old items and ends the refresh spinner. A paged result is
        // appended and ends the load-more spinner.
        if (isFresh) {
            data.clear();
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        // A null list adds nothing. After a refresh this leaves the list empty, because it was
        // already cleared.
        if (followBean.getList() != null) {
            data.addAll(followBean.getList());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void failData(boolean isFresh) {
        if (isFresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * The adapter's play callback has no effect on this screen.
     */
    @Override
    public void onVideoPlay() {
    }


    @Override
    public void onItemLisenter(int position) {
        // Opens the detail screen for the tapped item, passing the item as "data". PAGE_FROM is
        // FROM_MINE only in mode 1; any other type, including 0, sends FROM_OTHER.
        Intent intent = new Intent(this, FeedDetailActivity.class);
        if (type == 1) {
            intent.putExtra(AppContast.PAGE_FROM, AppContast.FROM_MINE);
        } else {
            intent.putExtra(AppContast.PAGE_FROM, AppContast.FROM_OTHER);
        }
        intent.putExtra("data", data.get(position));
        startActivity(intent);
    }

    //==============下拉刷新回调===============

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Without a cursor from an earlier page there is nothing to page from, so the load-more
        // indicator is finished at once.
        if (currentFollow.getMax() == null) {
            this.refreshLayout.finishLoadMore();
            return;
        }
        if (type == 1) {
            mPresenter.moreFeed(currentFollow.getMax());
        } else if (type == 2) {
            mPresenter.moreLikeFeed(currentFollow.getMax());
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Requests the first page again for the current mode. Mode 0 issues nothing.
        if (type == 1) {
            mPresenter.refreshFeed();
        } else if (type == 2) {
            mPresenter.refreshLikeFeed();
        }
    }


    /**
     * Runs on the main thread. Any FollowEvent reloads the first page of the current mode,
     * whatever the event holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FollowEvent event) {
        if (type == 1) {
            mPresenter.refreshFeed();
        } else if (type == 2) {
            mPresenter.refreshLikeFeed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //显示积分对话框
    private void showIntegraDialog() {
        // Shows integralBean's content and its amount prefixed with "+", so an amount of 5 reads
        // "+5". The close button only dismisses. The rules link opens IntegralInstruActivity and
        // then dismisses.
        final Dialog dialog = new Dialog(getContext(), R.style.ActionSheetDialogStyle);
        View mDialogView = View.inflate(getContext(), R.layout.dialog_sign_loginsuccess, null);
        TextView tv_desc = (TextView) mDialogView.findViewById(R.id.tv_desc);
        TextView tv_jifen = (TextView) mDialogView.findViewById(R.id.tv_jifen_add);
        tv_desc.setText(integralBean.getContent());
        tv_jifen.setText("+" + integralBean.getAmount());
        mDialogView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        mDialogView.findViewById(R.id.tv_see_guize).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyFeedListActivity.this, IntegralInstruActivity.class));
                dialog.dismiss();
            }
        });
        dialog.setContentView(mDialogView);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // MATCH_PARENT makes the dialog fill the window; the zero decor padding below lets the
        // content reach the edges.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dialog.show();
    }

}
