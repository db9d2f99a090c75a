package com.cn.lanberen.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.lanberen.AppTestSupport;
import com.cn.lanberen.R;
import com.cn.lanberen.activity.base.BaseActivity;
import com.cn.lanberen.activity.message.FansMsgActivity;
import com.cn.lanberen.manager.BadgeViewManager;
import com.cn.lanberen.model.event.UserInfoEvent;
import com.cn.lanberen.view.Base.BasePresenter;
import com.cn.lanberen.view.Base.IView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MsgFragmentTest extends AppTestSupport {

    /** A screen with the messages tab as its body and the tab badge over its title (test only). */
    public static class Host extends BaseActivity<BasePresenter> implements IView {
        public MsgFragment tab = new MsgFragment();

        protected Context getContext() { return this; }
        protected BasePresenter initPresenter() { return new BasePresenter<>(); }
        protected IView initCallBack() { return this; }
        protected void initView() { }
        protected void initDate() { }

        protected void onLayout() {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_ac_body, tab).commitNow();
            BadgeViewManager.getInstance().initBadgeViewManager(this, findViewById(R.id.base_title_title));
        }

        /** Opens the tab once the overview has loaded, clicks a row and answers the screen it starts. */
        public Intent open(int row) throws Exception {
            waitUntil(() -> tab.tvSys.getText().length() > 0);
            tab.getView().findViewById(row).performClick();
            return nextStarted();
        }
    }

    private static String badge(Host host) {
        ViewGroup content = host.findViewById(android.R.id.content);
        TextView badge = (TextView) content.getChildAt(content.getChildCount() - 1);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    @Test
    public void overviewShowsLatestAndUnreadCounts() throws Exception {
        signIn("10001");
        backend.state.notice("10001", 2, "10002", "周屿赞了你的动态", "落地北京，晚安", "4");
        backend.state.notice("10001", 2, "10003", "陈默评论了你的动态", "好美", "4");
        backend.state.notice("10001", 3, "10004", "苏晴关注了你", "", "10004");
        ActivityController<Host> screen = Robolectric.buildActivity(Host.class).setup();
        Host host = screen.get();
        MsgFragment tab = host.tab;
        waitUntil(() -> tab.tvHudongNum.getVisibility() == View.VISIBLE);
        assertEquals("陈默评论了你的动态", tab.tvHudong.getText().toString());
        assertEquals("2", tab.tvHudongNum.getText().toString());
        assertEquals("苏晴关注了你", tab.tvFans.getText().toString());
        assertEquals("1", tab.tvFansNum.getText().toString());
        assertEquals("暂无新通知", tab.tvSys.getText().toString());
        assertEquals(View.GONE, tab.tvSysNum.getVisibility());
        assertEquals(View.GONE, tab.tvSysTime.getVisibility());
        assertEquals("3", badge(host));

        assertEquals(FansMsgActivity.class.getName(), host.open(R.id.rl_fans).getComponent().getClassName());
        assertEquals(View.GONE, tab.tvFansNum.getVisibility());
        assertEquals("2", badge(host));

        backend.state.notice("10001", 1, "", "欢迎加入", "完成认证即可发布动态", "");
        EventBus.getDefault().post(new UserInfoEvent());
        waitUntil(() -> "欢迎加入".equals(tab.tvSys.getText().toString()));
        assertEquals("1", tab.tvSysNum.getText().toString());
        assertEquals("4", badge(host));
        screen.destroy();
    }
}
