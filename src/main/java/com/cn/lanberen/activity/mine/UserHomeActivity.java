/*
 * Profile page for the user whose id arrives as the PAGE_DATE extra. initDate asks
 * UserHomePresenter to load the profile and builds two pages, an info fragment and a feed fragment
 * that gets the user id in its arguments. A CustomViewPager linked to a TabLayout with custom tab
 * views pages between them. The presenter answers through successLoad, which fills the header,
 * keeps the profile bean and passes it to the info fragment. The follow button sends follow or
 * unfollow through the presenter, and followSuccess flips the stored flag and the icon, then posts
 * a FollowEvent.
 */
package com.cn.lanberen.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.lanberen.R;
import com.cn.lanberen.activity.base.BaseActivity;
import com.cn.lanberen.activity.mine.presenter.UserHomePresenter;
import com.cn.lanberen.activity.mine.view.IUserHomeView;
import com.cn.lanberen.adapter.TabAdapter;
import com.cn.lanberen.constant.AppContast;
import com.cn.lanberen.fragment.ItFeedFragment;
import com.cn.lanberen.fragment.ItInfoFragment;
import com.cn.lanberen.model.event.FollowEvent;
import com.cn.lanberen.model.mine.ItInfoResult;
import com.cn.lanberen.utils.CommentUtils;
import com.cn.lanberen.utils.ImageLoader;
import com.cn.lanberen.utils.ToastUtils;
import com.cn.lanberen.view.Base.IView;
import com.cn.lanberen.view.customview.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserHomeActivity extends BaseActivity<UserHomePresenter> implements IUserHomeView {
    @BindView(R.id.iv_mine_header)
    ImageView ivMineHeader;
    @BindView(R.id.iv_follow)
    ImageView iv_follow;
    @BindView(R.id.tv_mine_name)
    TextView tvMineName;
    @BindView(R.id.tv_mine_auth)
    TextView tvMineAuth;
    @BindView(R.id.tv_sign_content)
    TextView tvSignContent;
    @BindView(R.id.tv_follow_num)
    TextView tvFollowNum;
    @BindView(R.id.ll_follow)
    LinearLayout llFollow;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.ll_fans)
    LinearLayout llFans;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.nested_scroll)
    NestedScrollView nestedScroll;
    @BindView(R.id.view_pager)
    CustomViewPager viewPager;
    /**
     * tabs and fragments are index-aligned: tab i shows the title tabs[i] and the page
     * fragments[i].
     */
    private List<String> tabs = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private ViewHolder holder;
    private String userId;
    /**
     * Kept so successLoad can hand the loaded profile to the info tab.
     */
    private ItInfoFragment fragment;
    /**
     * Latest loaded profile. After loading, its is_follow value alone decides the follow icon and
     * the action a tap sends.
     */
    private ItInfoResult.ItInfoBean itInfoBean;

    @Override
    protected void onLayout() {
        setBody(R.layout.activity_user_home);
    }

    @Override
    protected Context getContext() {
        return UserHomeActivity.this;
    }

    @Override
    protected UserHomePresenter initPresenter() {
        return new UserHomePresenter(getContext(), getUserId_2(), getHeader());
    }

    @Override
    protected IView initCallBack() {
        return this;
    }

    @Override
    protected void initDate() {
        userId = getIntent().getStringExtra(AppContast.PAGE_DATE);
        // Starts the profile request; the result arrives in successLoad.
        mPresenter.loadData(userId);
        tabs.add("资料");
        tabs.add("动态");
        fragment = new ItInfoFragment();
        ItFeedFragment itFeedFragment = new ItFeedFragment();
        Bundle bundle = new Bundle();
        bundle.putString(AppContast.PAGE_DATE, userId);
        itFeedFragment.setArguments(bundle);
        fragments.add(fragment);
        fragments.add(itFeedFragment);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        viewPager.setAdapter(new TabAdapter(getSupportFragmentManager(), fragments));
        // setupWithViewPager creates one tab per adapter page, so setTabView, which fetches tabs
        // with getTabAt, has to run after it.
        tabLayout.setupWithViewPager(viewPager);
        setTabView();
    }

    @Override
    protected void initView() {

    }

    /**
     * Gives each tab the custom layout and styles tab 0 as selected: its text is selected, its
     * underline is shown and its size is 52 px, while the other tab gets 46 px. The listener then
     * restyles tabs as the selection changes. Each time it wraps the tab's custom view in a new
     * ViewHolder instead of keeping one per tab.
     */
    private void setTabView() {
        holder = null;
        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.item_userhome_tablayout);
            holder = new ViewHolder(tab.getCustomView());

            holder.tvTabName.setText(tabs.get(i));
            if (i == 0) {
                holder.tvTabName.setSelected(true);
                holder.bottom_line.setVisibility(View.VISIBLE);
                holder.tvTabName.setTextSize(TypedValue.COMPLEX_UNIT_PX, 52);
            } else {
                holder.tvTabName.setTextSize(TypedValue.COMPLEX_UNIT_PX, 46);
            }
        }
        CommentUtils.setTabLine(tabLayout);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                holder = new ViewHolder(tab.getCustomView());
                holder.tvTabName.setSelected(true);
                holder.bottom_line.setVisibility(View.VISIBLE);
                // From the first selection change on, sizes are 17 sp selected and 14 sp
                // unselected, converted by sp2px, instead of the fixed 52 and 46 px used at setup.
                holder.tvTabName.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommentUtils.sp2px(17));
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                holder = new ViewHolder(tab.getCustomView());
                holder.tvTabName.setSelected(false);
                holder.bottom_line.setVisibility(View.INVISIBLE);
                holder.tvTabName.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommentUtils.sp2px(14));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @OnClick(R.id.iv_follow)
    public void onViewClicked() {
        // itInfoBean is set only in successLoad, so a tap before the profile has loaded does
        // nothing. is_follow 0 means not yet followed, so the click sends "follow"; any other
        // value sends "unfollow".
        if (itInfoBean == null) return;
        if(itInfoBean.getIs_follow() == 0){
            mPresenter.follow("follow", userId);
        }else{
            mPresenter.follow("unfollow", userId);
        }
    }

    @Override
    public void successLoad(ItInfoResult.ItInfoBean infoBean) {
        itInfoBean = infoBean;
        ImageLoader.getInstance().load(ivMineHeader, infoBean.getHead_url(),R.drawable.ic_default_header);
        // On one's own profile the follow button is hidden; its icon is still set below.
        if(userId.equals(getUserId_2())){
            iv_follow.setVisibility(View.GONE);
        }
        // 0 shows the follow icon and any other value the unfollow icon, matching what
        // onViewClicked will send.
        if(infoBean.getIs_follow() == 0){
            iv_follow.setImageResource(R.drawable.icon_follow);
        }else{
            iv_follow.setImageResource(R.drawable.icon_unfollow);
        }
        tvMineName.setText(infoBean.getNick_name());
        // Only status "3000" shows the label. Every other value shows a placeholder and removes
        // the text view's compound drawables.
        if("3000".equals(infoBean.getStatus())){
            tvMineAuth.setText(infoBean.getLabel());
        }else{
            tvMineAuth.setText("暂无完善信息");
            tvMineAuth.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
        }
        tvFollowNum.setText(infoBean.getFollow_count() + "");
        tvFansNum.setText(infoBean.getFans_count() + "");
        if(TextUtils.isEmpty(infoBean.getSign())){
            tvSignContent.setText("暂无签名");
        }else{
            tvSignContent.setText(infoBean.getSign());
        }
        // The info tab receives the same bean that the header was filled from.
        fragment.setUI(infoBean);
    }

    @Override
    public void followSuccess() {
        // Branches on the flag as it was when the request went out. 0 means a follow was sent, so
        // the unfollow icon is shown and 1 is stored; otherwise an unfollow was sent and 0 is
        // stored. Only the follow path shows a toast.
        if(itInfoBean.getIs_follow() == 0){
            ToastUtils.showLanbeRenToast("关注成功");
            iv_follow.setImageResource(R.drawable.icon_unfollow);
            itInfoBean.setIs_follow(1);
        }else{
            iv_follow.setImageResource(R.drawable.icon_follow);
            itInfoBean.setIs_follow(0);
        }
        // Posted after either change so subscribers can refresh follow-related data.
        EventBus.getDefault().post(new FollowEvent());
    }

    /**
     * Finds the text and underline views inside one tab's custom view. Each instance covers only
     * the view it was built from.
     */
    class ViewHolder{
        public ViewHolder(View tabView){
            tvTabName = tabView.findViewById(R.id.tab_text);
            bottom_line = tabView.findViewById(R.id.v_line);
        }
        TextView tvTabName;
        View bottom_line;
    }
}
