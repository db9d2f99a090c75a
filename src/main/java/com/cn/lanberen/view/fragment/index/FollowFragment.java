/*
 * Shows the followed-users feed in a RecyclerView backed by FollowFeedAdapter, with pages loaded
 * over HTTP through loadData. When the feed comes back empty, it shows a list of recommended users
 * that can be followed in place. Playback follows scrolling and visibility: when scrolling comes
 * to rest, autoPlayVideo starts the first visible clip whose top edge is unclipped and keeps its
 * player. That held player is paused on drag, on pause, on becoming hidden and on VideoStopEvent.
 * The fragment is registered on EventBus from onCreate to onDestroy, and follow events, user info
 * events and successful follows trigger a fresh reload.
 */
package com.cn.lanberen.view.fragment.index;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cn.lanberen.R;
import com.cn.lanberen.activity.base.BaseActivity;
import com.cn.lanberen.activity.main.FeedDetailActivity;
import com.cn.lanberen.adapter.FollowFeedAdapter;
import com.cn.lanberen.constant.AppContast;
import com.cn.lanberen.http.HttpUtil;
import com.cn.lanberen.http.MyObserver;
import com.cn.lanberen.interfaces.OnRecyclerViewItemClickListener;
import com.cn.lanberen.model.CodeBean;
import com.cn.lanberen.model.FollowBaseBean;
import com.cn.lanberen.model.ItUser;
import com.cn.lanberen.model.event.FollowEvent;
import com.cn.lanberen.model.event.UserInfoEvent;
import com.cn.lanberen.model.event.VideoStopEvent;
import com.cn.lanberen.utils.StartActivityUtil;
import com.cn.lanberen.utils.ToastUtils;
import com.cn.lanberen.view.customview.CustomListView;
import com.cn.lanberen.view.fragment.index.adapter.NoDataAdapter;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowFragment extends Fragment implements OnRecyclerViewItemClickListener, FollowFeedAdapter.OnVideoPlayListener, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.lv_follow_null)
    CustomListView cl_user;
    @BindView(R.id.rv_fg_follow)
    RecyclerView rvFgFollow;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.data_null_view)
    ScrollView sv_data_null;
    @BindView(R.id.tv_follow_null_content)
    TextView tv_follow_null_content;
    Unbinder unbinder;
    /**
     * The same list instance is handed to FollowFeedAdapter in onCreate, so loadData and setView
     * change the feed by mutating it and then notifying the adapter.
     */
    private List<FollowBaseBean.FollowBean.FollowItem> data;
    private FollowFeedAdapter adapter;
    private BaseActivity activity;
    private int firstVisibleItem;
    private int lastVisibleItem;
    /**
     * These are refreshed in onScrolled. visibleCount stays 0 until the first scroll callback, so
     * autoPlayVideo starts nothing before then. Example: first 3 and last 5 gives 3.
     */
    private int visibleCount;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Set after a successful follow. Nothing in this class resets it, so from then on every
     * visible hint triggers a fresh reload.
     */
    private boolean isUpLoad = false;
    /**
     * Paging cursor, sent as value on load-more. It is taken from the response's max only when
     * that response has items, so an empty page keeps the old cursor.
     */
    private String currentMax = "0";
    //当前播放的视频
    private PLVideoTextureView videoTextureView;
    /**
     * These are the play-state and cover images of the item whose player is held in
     * videoTextureView. autoPlayVideo sets all three together.
     */
    private ImageView iv_play, iv_cover;
    /**
     * Recommended users shown when the feed is empty; userAdapter holds this same list, the way
     * adapter holds data.
     */
    private List<ItUser> userData;
    private NoDataAdapter userAdapter;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (videoTextureView != null) {
                videoTextureView.start();
                iv_play.setVisibility(View.GONE);
                iv_cover.setVisibility(View.GONE);
            }
            if (isUpLoad) {
                loadData(true);
            }
        } else {
            if (videoTextureView != null && videoTextureView.isPlaying()) {
                videoTextureView.pause();
            }
            if (adapter != null) {
                adapter.stopVideo();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses only when this page is the visible one; a hidden page was already paused through
        // setUserVisibleHint.
        if (videoTextureView != null && videoTextureView.isPlaying() && getUserVisibleHint()) {
            videoTextureView.pause();
        }
        if (adapter != null) {
            adapter.stopVideo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoTextureView != null && getUserVisibleHint()) {
            // Unlike setUserVisibleHint, this leaves the cover image as it is.
            videoTextureView.start();
            iv_play.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (BaseActivity) getActivity();
        data = new ArrayList<>();
        // Adapters and lists are created once per fragment instance, so they outlive view
        // recreation and onCreateView reattaches them.
        adapter = new FollowFeedAdapter(activity, data);

        userData = new ArrayList<>();
        userAdapter = new NoDataAdapter(activity, userData, R.layout.fans_item_layout);
        // Because UserInfoEvent is subscribed as sticky, registering can deliver a stored event at
        // once. That means loadData may run before any view exists, and its callbacks return early
        // when getView() is null.
        EventBus.getDefault().register(this);
    }

    /**
     * position indexes userData as listed by NoDataAdapter. On code 1 that user is marked followed
     * in place and isUpLoad is set; any other code shows the server message.
     */
    private void followUser(final int position) {
        Map<String, String> map = new HashMap<>();
        map.put("action", "follow");
        map.put("target_user_id", userData.get(position).getUser_id());
        Map<String, String> bodyMap = HttpUtil.getBodyMap("api/app/user/relation/follow", map, activity.getUserId_2());
        HttpUtil.instance(getContext()).loadDateForNet(CodeBean.class, HttpUtil.mApiService.requestFollow(bodyMap, activity.getHeader()), new MyObserver<CodeBean>() {
            @Override
            protected void onSuccess(CodeBean codeBean) {
                if (codeBean.getCode() == 1) {
                    isUpLoad = true;
                    userData.get(position).setIsFollowed(1);
                    userAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast(codeBean.getMsg());
                }
            }

            @Override
            protected void onFail(String e) {
                ToastUtils.showToast(AppContast.NET_ERROR);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_follow_layout, null);
        unbinder = ButterKnife.bind(this, view);
        // Listeners are set on every view creation because the adapter outlives the view.
        adapter.setListener(this);
        adapter.setPlayListener(this);
        rvFgFollow.setAdapter(adapter);
        // Kept in a field so onScrolled can read the visible positions.
        linearLayoutManager = new LinearLayoutManager(activity);
        rvFgFollow.setLayoutManager(linearLayoutManager);

        userAdapter.setOnRecommendFollow(new NoDataAdapter.OnRecommendFollow() {
            @Override
            public void onFollowClick(final int position) {
                // Both the follow button and the row click do nothing unless checkInvite passes.
                if (!activity.checkInvite()) {
                    return;
                }
                followUser(position);
            }
        });
        cl_user.setAdapter(userAdapter);
        cl_user.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!activity.checkInvite()) {
                    return;
                }
                StartActivityUtil.startUserHome(getContext(), userData.get(position).getUser_id());
            }
        });
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        rvFgFollow.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Dragging pauses the current clip and coming to rest picks one again; a fling
                // changes nothing until it settles into idle.
                switch (newState) {
                    //静止时候（停止滚动）
                    case RecyclerView.SCROLL_STATE_IDLE:
                        Log.e("videoTest", "SCROLL_STATE_IDLE");
                        autoPlayVideo(recyclerView);
                        break;
                    //拖动时候
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        Log.e("videoTest", "SCROLL_STATE_TOUCH_SCROLL");
                        stopVideo();
                        break;
                    //惯性滑动
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        Log.e("videoTest", "SCROLL_STATE_FLING");
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                visibleCount = lastVisibleItem - firstVisibleItem + 1; //加1是因为索引位置从0开始
            }
        });
        // Every view creation starts a fresh load, replacing the feed.
        loadData(true);
        return view;
    }

    private void stopVideo() {
        // Unlike onPause and setUserVisibleHint, this also shows the play image again.
        if (videoTextureView != null && videoTextureView.isPlaying()) {
            videoTextureView.pause();
            iv_play.setVisibility(View.VISIBLE);
        }
    }

    private void autoPlayVideo(RecyclerView recyclerView) {
        // Honours the activity flag set from IndexFragment's WiFi prompt.
        if (!activity.isAutoPlay()) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The loop index counts attached layout children, not adapter positions: child 0 is the
        // first attached view, and visibleCount bounds the walk.
        for (int i = 0; i < visibleCount; i++) { //遍历可见范围的item
            View viewChild = null;
            View rlContainer = null;
            if (layoutManager != null && layoutManager.getChildAt(i) != null) {
                viewChild = layoutManager.getChildAt(i).findViewById(R.id.video_view);
                rlContainer = layoutManager.getChildAt(i).findViewById(R.id.rl_video);
            }

            // Only items whose rl_video container is visible are candidates. The fields are
            // overwritten for each candidate, so after a loop that starts nothing they name the
            // last one examined.
            if (viewChild != null && rlContainer.getVisibility() == View.VISIBLE) {
                videoTextureView = (PLVideoTextureView) viewChild;
                iv_play = layoutManager.getChildAt(i).findViewById(R.id.iv_play_state);
                iv_cover = layoutManager.getChildAt(i).findViewById(R.id.iv_cover);
                Rect rect = new Rect();
                videoTextureView.getLocalVisibleRect(rect);
                // getLocalVisibleRect reports top 0 when the player's top edge is not clipped.
                // Example: a clip half scrolled off the top has top above 0 and is skipped, while
                // the next fully shown clip has top 0, is started and ends the loop.
                if (rect.top == 0) {
                    videoTextureView.start();
                    iv_play.setVisibility(View.GONE);
                    iv_cover.setVisibility(View.GONE);
                    break;
                }
            }
        }
    }

    private void loadData(final boolean isFresh) {
        // Paused first, so no clip keeps playing while items are replaced.
        stopVideo();
        Map<String, String> map = new HashMap<>();
        // A fresh load sends no cursor, so it fetches from the start; load-more sends up=1 with
        // the last max.
        if (!isFresh) {
            map.put("up", "1");
            map.put("value", currentMax);
        }

        Map<String, String> bodyMap = HttpUtil.getBodyMap("api/app/feed/follow", map, activity.getUserId_2());
        HttpUtil.instance(activity).loadDateForNet(FollowBaseBean.class, HttpUtil.mApiService.requestFollowList(bodyMap, activity.getHeader()), new MyObserver<FollowBaseBean>() {
            @Override
            protected void onSuccess(FollowBaseBean followBaseBean) {
                // The response can arrive after the view is destroyed, or before one exists; bound
                // views are then null, so nothing is touched.
                if (getView() == null) return;
                if (followBaseBean.getCode() == 1) {
                    if (followBaseBean.getData().getList() != null && followBaseBean.getData().getList().size() > 0)
                        currentMax = followBaseBean.getData().getMax();
                    if (isFresh) {
                        refreshLayout.finishRefresh();
                        setView(followBaseBean.getData());
                    } else {
                        // Load-more appends. A null list appends nothing but still ends the
                        // load-more spinner.
                        if (followBaseBean.getData().getList() != null)
                            data.addAll(followBaseBean.getData().getList());
                        refreshLayout.finishLoadMore();
                    }
                    // Runs for both kinds of load; on a fresh load setView has already replaced
                    // data.
                    adapter.notifyDataSetChanged();
                } else {
                    // Both spinners are finished, since either kind of load may be pending.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    ToastUtils.showToast(followBaseBean.getMsg());
                }
            }

            @Override
            protected void onFail(String e) {
                if (getView() == null) return;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                ToastUtils.showToast(AppContast.NET_ERROR);
            }
        });
    }

    private void setView(FollowBaseBean.FollowBean followBaseBean) {
        // A non-empty feed replaces data and shows the list. An empty feed with no user list
        // returns without changing visibility, leaving whichever view was shown before.
        if (followBaseBean.getList() != null && followBaseBean.getList().size() > 0) {
            sv_data_null.setVisibility(View.GONE);
            rvFgFollow.setVisibility(View.VISIBLE);
            data.clear();
            data.addAll(followBaseBean.getList());
        } else {
            if (followBaseBean.getUser() == null) {
                return;
            }
            //展示推荐的用户
            userData.clear();
            userData.addAll(followBaseBean.getUser());
            // The count is userData.size(); for example, 4 recommended users puts 4 into the
            // message.
            tv_follow_null_content.setText("您还没有关注的人\n已为您推荐了" + userData.size() + "位优质用户");
            userAdapter.notifyDataSetChanged();
            sv_data_null.setVisibility(View.VISIBLE);
            rvFgFollow.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemLisenter(int position) {
        Intent intent = new Intent(getActivity(), FeedDetailActivity.class);
        intent.putExtra(AppContast.PAGE_FROM, AppContast.FROM_OTHER);
        intent.putExtra("data", data.get(position));
        getActivity().startActivity(intent);

    }

    @Override
    public void onVideoPlay() {
        if (videoTextureView != null && videoTextureView.isPlaying()) {
            videoTextureView.pause();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData(true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadData(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FollowEvent followEvent) {
        loadData(true);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(UserInfoEvent event) {
        loadData(true);
    }

    /** From the mobile-data prompt: true pauses the video, false resumes it on the visible page. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoStopEvent event) {
        if (event.isStop()) {
            stopVideo();
        } else if (getUserVisibleHint()) {
            // Resuming goes through autoPlayVideo, so it also needs the activity's auto-play flag
            // and at least one earlier scroll callback.
            autoPlayVideo(rvFgFollow);
        }
    }
}
