/*
 * Lists one user's feed items, taking that user's id from the arguments under
 * AppContast.PAGE_DATE. The adapter and its backing list are made once in onCreate and survive
 * view re-creation. onCreateView attaches them, and loadData(true) replaces the list with the
 * first page. Each successful reply is kept in currentFollow, whose value feeds the next-page
 * request.
 */
package com.cn.lanberen.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cn.lanberen.R;
import com.cn.lanberen.activity.base.BaseActivity;
import com.cn.lanberen.activity.main.FeedDetailActivity;
import com.cn.lanberen.adapter.FollowFeedAdapter;
import com.cn.lanberen.constant.AppContast;
import com.cn.lanberen.constant.BaseUrl;
import com.cn.lanberen.http.HttpUtil;
import com.cn.lanberen.http.MyObserver;
import com.cn.lanberen.interfaces.OnRecyclerViewItemClickListener;
import com.cn.lanberen.model.FollowBaseBean;
import com.cn.lanberen.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ItFeedFragment extends Fragment implements OnRecyclerViewItemClickListener , FollowFeedAdapter.OnVideoPlayListener{
    Unbinder unbinder;
    @BindView(R.id.rv_fg_follow)
    RecyclerView rvFgFollow;

    private BaseActivity activity;
    private FollowFeedAdapter adapter;
    /**
     * The adapter was given this same list. Changes made here only show after
     * notifyDataSetChanged.
     */
    private List<FollowBaseBean.FollowBean.FollowItem> data;
    private FollowBaseBean.FollowBean currentFollow;
    private String user_id;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (BaseActivity) getActivity();
        data = new ArrayList<>();
        adapter = new FollowFeedAdapter(activity,data);
        // Needs arguments holding PAGE_DATE. getArguments() is null when none were set, and this
        // line would then throw.
        user_id= getArguments().getString(AppContast.PAGE_DATE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before onCreate, while adapter is still null, which is why the
        // check is needed.
        if(!isVisibleToUser&&null!=adapter){
            adapter.showPlayIcon();
            adapter.stopVideo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback stops whenever the page pauses, whatever its visibility.
        if(null!=adapter){
            adapter.stopVideo();
        }

    }

    @Override
    public void onVideoPlay() {



    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_follow_layout,null);
        unbinder = ButterKnife.bind(this,view);
        adapter.setListener(this);
        adapter.setPlayListener(this);
        rvFgFollow.setAdapter(adapter);
        rvFgFollow.setLayoutManager(new LinearLayoutManager(activity));
        loadData(true);
        return view;
    }

    private void loadData(final boolean isFresh){
        // The first page sends up 0 and value 0. A next page sends up 1 and the value from the
        // last reply, so it needs a prior successful load; otherwise currentFollow is null.
        Map<String, String> map = new HashMap<>();
        if(isFresh){
            map.put("up", "0");
            map.put("value", "0");
        }else{
            map.put("up", "1");
            map.put("value", currentFollow.getValue()+"");
        }
        map.put("user_id",user_id);
        Map<String, String> bodyMap = HttpUtil.getBodyMap(BaseUrl.OTHER_USER_FEED_URL, map, activity.getUserId_2());
        HttpUtil.instance(activity).loadDateForNet(FollowBaseBean.class, HttpUtil.mApiService.requesItFollowList(bodyMap, activity.getHeader()), new MyObserver<FollowBaseBean>() {
            @Override
            protected void onSuccess(FollowBaseBean followBaseBean) {
                if(followBaseBean.getCode()== 1){
                    // Saved before the list update, so the next page continues from this reply.
                    currentFollow = followBaseBean.getData();
                    // A refresh replaces the items, while a next page is appended after them.
                    if(isFresh){
                        data.clear();
                    }
                    data.addAll(followBaseBean.getData().getList());
                    adapter.notifyDataSetChanged();
                }else{
                    ToastUtils.showToast(followBaseBean.getMsg());
                }


            }

            @Override
            protected void onFail(String e) {
                ToastUtils.showToast(AppContast.NET_ERROR);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onItemLisenter(int position) {
        // 点击跳转到详情页
        Intent intent = new Intent(getActivity(), FeedDetailActivity.class);
        intent.putExtra(AppContast.PAGE_FROM, AppContast.FROM_OTHER);
        // position indexes data, which is the same list the adapter displays.
        intent.putExtra(AppContast.PAGE_DATE,data.get(position));
        getActivity().startActivity(intent);
    }
}
