/*
 * Shows a horizontally paged feed of recommended videos, one item per page, loaded from the
 * recommend endpoint into a list that the inner adapter shares. The adapter binds each item,
 * starts a holder's video when it attaches while the fragment is visible, and records it as the
 * play holder. stopVideo and playVideo act only on that holder and are driven by the visibility
 * hint, pause and resume, and VideoStopEvent. Taps on an item call back through IndexViewListener
 * into the fragment, which checks the invite state, calls the follow or like endpoint and updates
 * the local item once the server answers code 1. Sticky user and recommend events reload the whole
 * feed.
 */
package com.cn.lanberen.view.fragment.index;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cn.lanberen.R;
import com.cn.lanberen.activity.base.BaseActivity;
import com.cn.lanberen.constant.AppContast;
import com.cn.lanberen.fragment.dialog.CommentBottomDialogFragment;
import com.cn.lanberen.http.HttpUtil;
import com.cn.lanberen.http.MyObserver;
import com.cn.lanberen.interfaces.IndexViewListener;
import com.cn.lanberen.model.CodeBean;
import com.cn.lanberen.model.FollowBaseBean;
import com.cn.lanberen.model.event.FollowEvent;
import com.cn.lanberen.model.event.ReCommendEvent;
import com.cn.lanberen.model.event.UserInfoEvent;
import com.cn.lanberen.model.event.UserInviteEvent;
import com.cn.lanberen.model.event.VideoStopEvent;
import com.cn.lanberen.utils.ImageLoader;
import com.cn.lanberen.utils.StartActivityUtil;
import com.cn.lanberen.utils.ToastUtils;
import com.cn.lanberen.view.Base.BaseFragment;
import com.cn.lanberen.view.Base.BasePresenter;
import com.cn.lanberen.view.Base.IView;
import com.cn.lanberen.view.customview.LoveRelativeLayout;
import com.cn.lanberen.view.customview.dialog.ShareDialogFragment;
import com.cn.lanberen.view.fragment.index.manager.OnViewPagerListener;
import com.cn.lanberen.view.fragment.index.manager.ViewPagerLayoutManager;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReCommendFragment extends BaseFragment<BasePresenter> implements IView, IndexViewListener {

    @BindView(R.id.recommend_rv)
    RecyclerView mRv;
    private TestAdapter adapter;
    /**
     * Same list instance as TestAdapter.mData. It is only changed in place (clear, addAll, item
     * setters), so the adapter sees every change once notifyDataSetChanged runs.
     */
    private List<FollowBaseBean.FollowBean.FollowItem> data;
    private ViewPagerLayoutManager layoutManager;
    /**
     * Set in onCreate; supplies the user id, request header, invite check and auto-play setting
     * used throughout.
     */
    private BaseActivity activity;
    /**
     * Limits the invite prompt raised in onPageSelected to once per fragment instance.
     */
    private boolean firstShowInvite=true;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity=(BaseActivity)getActivity();
        // Because the subscribers below are sticky, any event of those types that was previously
        // posted as sticky is delivered as soon as this registers and calls loadData.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so a destroyed fragment receives no further
        // events.
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            playVideo();
        }else {
            stopVideo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the page the user sees reacts to the activity lifecycle, so a hidden page is
        // neither paused nor started here.
        if(getUserVisibleHint()){
            stopVideo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(getUserVisibleHint()){
            playVideo();
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return View.inflate(mContext, R.layout.fragment_recommend, null);
    }

    private void setRecylerViewScroll() {
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING://滑动中

                        break;

                    case RecyclerView.SCROLL_STATE_IDLE://停止滑动

                        break;
                }
            }
        });
    }

    @Override
    protected Context initContext() {
        return getContext();
    }

    @Override
    protected BasePresenter initPresenter() {
        return new BasePresenter();
    }

    @Override
    protected IView initCallBack() {
        return this;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // data and adapter share one list. It must exist before loadData's success handler refills
        // it.
        data=new ArrayList<>();
        adapter = new TestAdapter(data);
        adapter.setIndexViewListener(this);
        mRv.setAdapter(adapter);
        mRv.setNestedScrollingEnabled(false);
        // Pager-style horizontal manager: each item fills one page, and onPageSelected reports the
        // page index.
        layoutManager = new ViewPagerLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL);
        layoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
            }
            @Override
            public void onPageSelected(int position, boolean isBottom) {
              // On the page at index 5, the sixth video, a user whose status is "2000" gets the
              // invite prompt once; clearing the flag stops it from showing again on later visits
              // to that page.
              if(position==5&&activity.getUser_2().getStatus().equals("2000")&&firstShowInvite){
                  activity.showNoInvite();
                  firstShowInvite=false;
              }
            }
        });
        mRv.setLayoutManager(layoutManager);
        mRv.setAdapter(adapter);
        setRecylerViewScroll();
        loadData();
    }

    private void loadData() {
        // Pauses the current video before the list is replaced, so the old page does not keep
        // playing.
        stopVideo();
        Map<String,String> map=new HashMap<>();
        // The same up and value pair is sent on every call, and success replaces the list rather
        // than appending to it, so each load restarts the feed from its first page.
        map.put("up","1");
        map.put("value","0");
        Map<String, String> bodyMap = HttpUtil.getBodyMap("api/app/feed/recommend", map, activity.getUserId_2());
        HttpUtil.instance(getContext()).loadDateForNet(FollowBaseBean.class, HttpUtil.mApiService.requestReCommend(bodyMap,activity.getHeader()), new MyObserver<FollowBaseBean>() {
            @Override
            protected void onSuccess(FollowBaseBean reCommendBaseBean) {
                // Code 1 means success. Any other code shows the server's message and leaves the
                // current list untouched.
                if (reCommendBaseBean.getCode()== 1) {
                    initView(reCommendBaseBean.getData());
                }else {
                    ToastUtils.showToast(reCommendBaseBean.getMsg());
                }
            }
            @Override
            protected void onFail(String e) {
                // Network failures show the generic error toast and also keep the current list.
                ToastUtils.showToast(AppContast.NET_ERROR);
            }
        });
    }

    /**
     * Overloads the inflating initView. Clears and refills the shared list in place rather than
     * assigning a new one, which would cut the adapter off from the data.
     */
    private void initView(FollowBaseBean.FollowBean bean) {
       data.clear();
       data.addAll(bean.getList());
       adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Inner class so it can read the fragment's mContext, activity and getUserVisibleHint.
     */
    public class TestAdapter extends RecyclerView.Adapter<TestAdapter.ViewHolder> {
        private List<FollowBaseBean.FollowBean.FollowItem> mData;
        private Drawable likeDrawable;
        private Drawable unLikeDrawable;
        private ViewHolder lastHolder;
        /**
         * The holder last attached while the fragment was visible; stopVideo, playVideo and the
         * single-tap toggle act only on it.
         */
        private ViewHolder playHolder;
        private IndexViewListener indexViewListener;

        public void setIndexViewListener(IndexViewListener indexViewListener) {
            this.indexViewListener = indexViewListener;
        }

        public TestAdapter(List<FollowBaseBean.FollowBean.FollowItem> mData) {
            this.mData = mData;
            // Both drawables are loaded once here and shared by the like button of every holder.
            likeDrawable = mContext.getResources().getDrawable(R.drawable.icon_index_liked);
            unLikeDrawable = mContext.getResources().getDrawable(R.drawable.icon_index_un_like);
        }

        @NonNull
        @Override
        @TargetApi(21)
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_recommend_rv_new, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
            // Every listener below captures this bind-time position; each data change is followed
            // by notifyDataSetChanged, which rebinds the holders and so refreshes the captured
            // value.
            final FollowBaseBean.FollowBean.FollowItem item = mData.get(position);
            holder.itemView.setId(item.getId());
            holder.tv_name.setText(item.getNick_name());
            // Appending "" turns the count into text, so the CharSequence overload of setText runs
            // instead of the one that treats an int as a resource id.
            holder.tv_comment.setText(item.getComment_count()+"");
            holder.tv_like.setText(item.getLike_count()+"");
            holder.tv_share.setText(item.getShare_count()+"");
            // TextUtils.isEmpty is true for both null and "", so a missing description, location
            // or label hides its view instead of showing empty text.
            if(!TextUtils.isEmpty(item.getContent())){
                holder.tv_desc.setText(item.getContent());
                holder.tv_desc.setVisibility(View.VISIBLE);
            }else {
                holder.tv_desc.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(item.getLocation())){
                holder.tv_location.setText(item.getLocation());
                holder.tv_location.setVisibility(View.VISIBLE);
            }else {
                holder.tv_location.setVisibility(View.GONE);
            }

            // A liked value of 0 shows the unliked icon; any other value shows the liked icon,
            // drawn above the count.
            if (item.getLiked()==0){
                holder.tv_like.setCompoundDrawablesWithIntrinsicBounds(null,unLikeDrawable,null,null);
            }else {
                holder.tv_like.setCompoundDrawablesWithIntrinsicBounds(null,likeDrawable,null,null);
            }

            // The follow button shows only for authors not yet followed who are not the current
            // user; with current user id "42" and an item whose user_id is 42, the concatenated
            // strings match and the button is hidden.
            if(item.getIsFollowed()==0){
                if(!activity.getUserId_2().equals(""+item.getUser_id())){
                    holder.iv_follow.setVisibility(View.VISIBLE);
                }else{
                    holder.iv_follow.setVisibility(View.GONE);
                }
            }else{
                holder.iv_follow.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(item.getLabel())){
                holder.tv_auth.setVisibility(View.VISIBLE);
                holder.tv_auth.setText(item.getLabel());
            }else {
                holder.tv_auth.setVisibility(View.GONE);
            }
            ImageLoader.getInstance().loadHeader(holder.iv_header,item.getHead_url());
            holder.video_view.setOnInfoListener(new PLOnInfoListener() {
                @Override
                public void onInfo(int what, int extra) {
                    // first video frame rendered: hide cover and play icon
                    if(what==10002){
                        holder.iv_cover.setVisibility(View.GONE);
                        holder.iv_play_state.setVisibility(View.GONE);
                    }
                    Log.d("InfoState-----------",""+what);
                }
            });
            ImageLoader.getInstance().loadPlace(holder.iv_cover,item.getCover_url());
            // Videos taller than wide are paved over the view. All others, square ones included,
            // fit inside it.
            if(item.getHeight()>item.getWidth()){
                holder.video_view.setDisplayAspectRatio(PLVideoTextureView.ASPECT_RATIO_PAVED_PARENT);
            }else {
                holder.video_view.setDisplayAspectRatio(PLVideoTextureView.ASPECT_RATIO_FIT_PARENT);
            }
            // Looping lets a page replay on its own for as long as it stays on screen.
            holder.video_view.setLooping(true);
            // Prefers the 720p mp4 address and falls back to od_url when that one is null or
            // empty.
            if(!TextUtils.isEmpty(item.getMp4_p720_url())){
                holder.video_view.setVideoPath(item.getMp4_p720_url());
            }else {
                holder.video_view.setVideoPath(item.getOd_url());
            }
            holder.iv_header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    indexViewListener.onHeaderClick(position);
                }
            });
            holder.iv_follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    indexViewListener.onFollowClick(position);
                }
            });
            // A double tap goes through the same path as the like button, so it toggles the like
            // rather than only adding one.
            holder.loveRelativeLayout.setMyClickCallBack(new LoveRelativeLayout.MyClickCallBack() {
                @Override
                public void doubleClick() {
                    indexViewListener.onLikeClick(position);
                }
                @Override
                public void onClick() {
                    // Taps on any holder other than the tracked play holder are ignored, which
                    // keeps the play state, the play icon and stopVideo/playVideo tied to a single
                    // video.
                    if (holder != getPlayHolder()) {
                        return;
                    }
                    if (holder.video_view.isPlaying()) {
                        holder.iv_play_state.setVisibility(View.VISIBLE);
                        holder.video_view.pause();
                    } else {
                        holder.iv_play_state.setVisibility(View.GONE);
                        holder.video_view.start();
                    }
                }
            });
            holder.tv_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    indexViewListener.onLikeClick(position);
                }
            });
            holder.tv_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    indexViewListener.onCommentClick(position);
                }
            });
            holder.tv_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    indexViewListener.onShareClick(position);
                }
            });

        }
        @Override
        public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            Log.e("videoTest", "onViewAttachedToWindow---" + holder.getPosition());
            // A page that attaches while the fragment is visible starts playing at once and
            // becomes the play holder; this path does not consult the auto-play setting that
            // playVideo checks.
            if (getUserVisibleHint()){
                holder.video_view.start();
                setPlayHolder(holder);
                holder.iv_play_state.setVisibility(View.GONE);
            }
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            Log.e("videoTest", "onViewDetachedFromWindow---" + holder.getPosition());
            // Pauses a page that leaves the screen and shows its play icon; playHolder keeps
            // pointing at it until another holder attaches while the fragment is visible.
            holder.video_view.pause();
            holder.iv_play_state.setVisibility(View.VISIBLE);
        }
        public ViewHolder getPlayHolder() {
            return playHolder;
        }

        public void setPlayHolder(ViewHolder playHolder) {
            this.playHolder = playHolder;
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }


        public class ViewHolder extends RecyclerView.ViewHolder {
            private LoveRelativeLayout loveRelativeLayout;
            private PLVideoTextureView video_view;
            private TextView tv_name;
            private TextView tv_auth;
            private ImageView iv_header;
            private ImageView iv_follow;
            private TextView tv_like;
            private TextView tv_comment;
            private TextView tv_share;
            private TextView tv_desc;
            private TextView tv_location;
            private ImageView iv_cover;
            private ImageView iv_play_state;

            public ViewHolder(View itemView) {
                super(itemView);
                loveRelativeLayout = itemView.findViewById(R.id.loveView);
                video_view=itemView.findViewById(R.id.video_view);
                tv_name = itemView.findViewById(R.id.tv_name);
                tv_auth = itemView.findViewById(R.id.tv_auth);
                iv_header = itemView.findViewById(R.id.iv_header);
                iv_follow = itemView.findViewById(R.id.iv_follow);
                tv_like = itemView.findViewById(R.id.tv_like);
                tv_comment = itemView.findViewById(R.id.tv_comment);
                tv_share = itemView.findViewById(R.id.tv_share);
                tv_desc = itemView.findViewById(R.id.tv_desc);
                tv_location = itemView.findViewById(R.id.tv_location);
                iv_cover = itemView.findViewById(R.id.iv_cover);
                iv_play_state = itemView.findViewById(R.id.iv_play_state);
            }
        }
    }
    /**
     * Does nothing before initData creates the adapter or before any holder has attached while the
     * fragment was visible.
     */
    private void stopVideo(){
        if (adapter != null && adapter.getPlayHolder() != null) {
            adapter.getPlayHolder().video_view.pause();
            adapter.getPlayHolder().iv_play_state.setVisibility(View.VISIBLE);
        }
    }
    private void playVideo(){
        // Returns early when the fragment has no activity yet or auto-play is off. Otherwise it
        // starts only a play holder that is not already playing, so a running video is never
        // restarted.
        if(activity==null||!activity.isAutoPlay()){
            return;
        }
        if(adapter!=null&&adapter.getPlayHolder()!=null) {
            if (!adapter.getPlayHolder().video_view.isPlaying()) {
                adapter.getPlayHolder().video_view.start();
                adapter.getPlayHolder().iv_play_state.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onHeaderClick(int position) {
        // Header, follow, like and comment taps all pass activity.checkInvite() first; a false
        // result drops the tap.
        if(!activity.checkInvite()){
            return;
        }
        StartActivityUtil.startUserHome(getContext(), data.get(position).getUser_id() + "");
    }

    @Override
    public void onFollowClick(int position) {
        if(!activity.checkInvite()){
            return;
        }
        follow(data.get(position));
    }

    @Override
    public void onLikeClick(int position) {
        if(!activity.checkInvite()){
            return;
        }
        // Toggles the like: an item whose liked value is 0 sends "like", and any other value sends
        // "cancel_like".
        if (data.get(position).getLiked() == 0) {
            like(data.get(position), "like");
        } else {
            like(data.get(position), "cancel_like");
        }
    }

    @Override
    public void onCommentClick(int position) {
        if(!activity.checkInvite()){
            return;

        }
        showComment(position);
    }
    @Override
    public void onShareClick(int position) {
        // Unlike the other actions, share skips the invite check. The dialog receives the item and
        // the jubao flag, and the position string serves as its fragment tag.
        ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(AppContast.PAGE_DATE,data.get(position));
        bundle.putBoolean("jubao",true);
        shareDialogFragment.setArguments(bundle);
        shareDialogFragment.show(getFragmentManager(), position + "");

    }

    /**
     * The comment sheet receives the whole item as a serializable argument, tagged with the
     * position like the share dialog.
     */
    private void showComment(int position) {
        CommentBottomDialogFragment dialogFragment = new CommentBottomDialogFragment();
        Bundle bundle=new Bundle();
        bundle.putSerializable(AppContast.PAGE_DATE,data.get(position));
        dialogFragment.setArguments(bundle);
        dialogFragment.show(getFragmentManager(),position+"");
    }

    /**
     * Sends a follow action for the item's author; local state changes only after the server
     * answers code 1.
     */
    private void follow(final FollowBaseBean.FollowBean.FollowItem reCommendItem) {
        Map<String, String> map = new HashMap<>();
        map.put("action", "follow");
        map.put("target_user_id", reCommendItem.getUser_id() + "");
        Map<String, String> bodyMap = HttpUtil.getBodyMap("api/app/user/relation/follow", map, activity.getUserId_2());
        HttpUtil.instance(getContext()).loadDateForNet(CodeBean.class, HttpUtil.mApiService.requestFollow(bodyMap,activity.getHeader()), new MyObserver<CodeBean>() {
            @Override
            protected void onSuccess(CodeBean codeBean) {
                if (codeBean.getCode() == 1) {
                    ToastUtils.showLanbeRenToast("关注成功，可在关注里查看对方动态");
                    // The FollowEvent lets other subscribers refresh, and setFollow then marks the
                    // author as followed in this feed.
                    EventBus.getDefault().post(new FollowEvent());
                    setFollow(reCommendItem.getUser_id());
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
    private void setFollow(String user_id){
        // Marks every item by that author, since one author can appear on several pages: with
        // items 0 and 3 from user 42, both get isFollowed 1 and lose their follow button on
        // rebind.
        for(int i=0;i<data.size();i++) {
            if (data.get(i).getUser_id().equals(user_id)){
                data.get(i).setIsFollowed(1);
            }
        }
        adapter.notifyDataSetChanged();
    }
    /**
     * type is either "like" or "cancel_like". The item's liked flag and count change only after
     * the server answers code 1, so a failed request leaves the screen as it was.
     */
    private void like(final FollowBaseBean.FollowBean.FollowItem reCommendItem, final String type) {
        Map<String, String> map = new HashMap<>();
        map.put("feed_id", reCommendItem.getId() + "");
        map.put("type", type);
        Map<String, String> bodyMap = HttpUtil.getBodyMap("api/app/feed/like", map, activity.getUserId_2());
        HttpUtil.instance(getContext()).loadDateForNet(CodeBean.class, HttpUtil.mApiService.requestLike(bodyMap,activity.getHeader()), new MyObserver<CodeBean>() {
            @Override
            protected void onSuccess(CodeBean codeBean) {
                if (codeBean.getCode() == 1) {
                    if ("like".equals(type)) {
                        reCommendItem.setLiked(1);
                        // The count moves by one locally instead of being reloaded; for example,
                        // liking an item at 10 makes it 11 with liked 1, and cancelling brings it
                        // back to 10 with liked 0.
                        reCommendItem.setLike_count(reCommendItem.getLike_count()+1);
                    } else {
                        reCommendItem.setLiked(0);
                        reCommendItem.setLike_count(reCommendItem.getLike_count()-1);
                    }
                    adapter.notifyDataSetChanged();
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




    /**
     * Runs on the main thread, since loadData and its callbacks update views; each of these three
     * events reloads the whole feed.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onEvent(UserInfoEvent message) {
        loadData();
    }
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onEvent(UserInviteEvent message) {
        loadData();
    }
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onEvent(ReCommendEvent message) {
        loadData();
    }

    /** From the mobile-data prompt: true pauses the video, false resumes it on the visible page. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoStopEvent message) {
        // Resuming still goes through playVideo, so the auto-play setting applies here as well.
        if (message.isStop()) {
            stopVideo();
        } else if (getUserVisibleHint()) {
            playVideo();
        }
    }

}
