/*
 * Hosts a two-page pager holding a recommended feed and a followed feed. Pages switch only through
 * a radio group, whose listener restyles the chosen button, moves the pager and posts a
 * BottomBgEvent carrying the tab background colour. The fragment is registered on the default
 * EventBus from onCreate to onDestroy. While registered, a WifiOpenEvent reporting no WiFi opens a
 * prompt whose buttons set the activity's auto-play flag, and one reporting WiFi posts
 * VideoStopEvent(false). Visibility hints this fragment receives are forwarded to whichever child
 * page is current.
 */
package com.cn.lanberen.view.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cn.lanberen.R;
import com.cn.lanberen.activity.base.BaseActivity;
import com.cn.lanberen.model.event.BottomBgEvent;
import com.cn.lanberen.model.event.VideoStopEvent;
import com.cn.lanberen.model.event.WifiOpenEvent;
import com.cn.lanberen.utils.WiFiUtils;
import com.cn.lanberen.view.customview.DialogBase;
import com.cn.lanberen.view.customview.NoScrollViewPager;
import com.cn.lanberen.view.fragment.index.FollowFragment;
import com.cn.lanberen.view.fragment.index.ReCommendFragment;
import com.viewpagerindicator.BaseIconFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class IndexFragment extends BaseIconFragment {
    @BindView(R.id.indexfragment_vp)
    NoScrollViewPager mIndex_Vp;
    @BindView(R.id.rl_tab)
    LinearLayout rl_tab;
    @BindView(R.id.radio_recommend)
    RadioButton radioRecommend;
    @BindView(R.id.radio_follow)
    RadioButton radioFollow;
    @BindView(R.id.home_radiogroup)
    RadioGroup homeRadiogroup;
    Unbinder unbinder;

    private Context mContext;
    /**
     * Page titles and page fragments are filled together once in onCreateView and kept for the
     * fragment's life. TabAdapter reads fragments directly, so its order is the pager order: index
     * 0 is the recommended page and index 1 the followed page.
     */
    private List<String> tabs = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private ReCommendFragment mReCommendFragment;
    private FollowFragment mFollowFragment;
    private BaseActivity activity;
    /**
     * Kept so showWifi can skip opening a second prompt while one is showing, and so onDestroy can
     * dismiss it.
     */
    private Dialog wifiDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here rather than in onCreateView, so WiFi events still arrive while the view
        // is destroyed; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        mContext = getContext();
        // The cast requires the host activity to be a BaseActivity, since the prompt buttons call
        // its setAutoPlay.
        activity = (BaseActivity) getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (wifiDialog != null) wifiDialog.dismiss();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // mIndex_Vp is null until the view is bound and after unbind, so a hint arriving then is
        // not forwarded. The child references are set in the same onCreateView pass that binds the
        // pager, so they exist whenever it does.
        if (mIndex_Vp != null && mIndex_Vp.getCurrentItem() == 0) {
            mReCommendFragment.setUserVisibleHint(isVisibleToUser);
        } else if (mIndex_Vp != null && mIndex_Vp.getCurrentItem() == 1) {
            mFollowFragment.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(mContext, R.layout.fragment_index, null);
        unbinder = ButterKnife.bind(this, view);
        // The pages are made once per fragment; a recreated view shows the same two again.
        if (fragments.isEmpty()) {
            tabs.add("推荐");
            tabs.add("关注");
            mReCommendFragment = new ReCommendFragment();
            mFollowFragment = new FollowFragment();
            fragments.add(mReCommendFragment);
            fragments.add(mFollowFragment);
        }

        // The pager adapter uses the manager this fragment itself is attached to, not a child
        // manager.
        FragmentManager fragmentManager = getFragmentManager();

        mIndex_Vp.setAdapter(new TabAdapter(fragmentManager));
        mIndex_Vp.setCurrentItem(0);
        // This runs before setTabView installs the listener, so the initial check changes no text
        // styling and posts no BottomBgEvent.
        homeRadiogroup.check(R.id.radio_recommend);
        setTabView();
        // Runs on every view creation, so each rebuild off WiFi can raise the prompt unless one is
        // already showing.
        checkWifi();
        return view;
    }

    private void checkWifi() {
        if (!WiFiUtils.isWifiNet(mContext)) {
            showWifi();
        }

    }

    public void setTabView() {
        homeRadiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A checked id other than the two buttons is ignored. The chosen tab becomes bold
                // at 17sp and the other plain at 15sp.
                if (checkedId != R.id.radio_follow) {
                    if (checkedId == R.id.radio_recommend) {
                        radioRecommend.getPaint().setFakeBoldText(true);
                        radioFollow.getPaint().setFakeBoldText(false);
                        radioFollow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                        radioRecommend.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                        mIndex_Vp.setCurrentItem(0);
                        rl_tab.setBackgroundColor(getContext().getResources().getColor(R.color.translate));
                        // Posted so subscribers elsewhere can match this tab's background:
                        // R.color.translate for the recommended page and R.color.color_white_bg_10
                        // for the followed page.
                        EventBus.getDefault().post(new BottomBgEvent(R.color.translate));
                    }
                } else {
                    radioFollow.getPaint().setFakeBoldText(true);
                    radioRecommend.getPaint().setFakeBoldText(false);
                    radioRecommend.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    radioFollow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                    mIndex_Vp.setCurrentItem(1);
                    rl_tab.setBackgroundColor(getContext().getResources().getColor(R.color.color_white_bg_10));
                    EventBus.getDefault().post(new BottomBgEvent(R.color.color_white_bg_10));
                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through IndexFragment_ViewBinding; that binding throws if
        // it is cleared twice.
        unbinder.unbind();
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public int getIconId() {
        return R.drawable.main_index_home;
    }

    @Subscribe
    public void onEvent(WifiOpenEvent event) {
        if (!event.isOpen()) {
            showWifi();
        } else {
            EventBus.getDefault().post(new VideoStopEvent(false));
        }
    }

    private void showWifi() {
        // A prompt already on screen is reused instead of stacking a second one.
        if (wifiDialog != null && wifiDialog.isShowing()) {
            return;
        }
        wifiDialog = new DialogBase.Builder(getContext())
                .setTitle("提示")
                .setMessage("当前为非WiFi环境，是否继续播放？")
                .setNegativeButton("暂停播放", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Turning the flag off makes FollowFragment.autoPlayVideo return early,
                        // and VideoStopEvent(true) pauses whatever is playing now.
                        activity.setAutoPlay(false);
                        EventBus.getDefault().post(new VideoStopEvent(true));
                    }
                })
                .setPositiveButton("继续播放", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the flag is set and no event is posted, so a paused clip restarts
                        // only on a later trigger such as scrolling coming to rest.
                        activity.setAutoPlay(true);
                    }
                }).create();
        wifiDialog.show();
    }


    /**
     * Serves the shared fragments list; getCount is 2 once onCreateView has filled it.
     */
    class TabAdapter extends FragmentPagerAdapter {

        public TabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }


}
