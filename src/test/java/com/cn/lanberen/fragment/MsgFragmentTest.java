/*
 * Checks the messages tab against notices placed in the test backend. The tab shows an interaction
 * row, a fans row and a system row, each with the latest text and an unread count. The unread
 * total appears as a badge over the tab bar. openRow is public and static so other tests can reach
 * a message screen the same way: wait for the overview, tap a row, and return the started intent.
 */
package com.cn.lanberen.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.lanberen.AppTestSupport;
import com.cn.lanberen.R;
import com.cn.lanberen.activity.main.TMainActivity;
import com.cn.lanberen.activity.message.FansMsgActivity;
import com.cn.lanberen.model.event.UserInfoEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

public class MsgFragmentTest extends AppTestSupport {

    /** Once the overview has loaded, clicks a row of the messages tab and answers the screen it starts. */
    public static Intent openRow(TMainActivity main, int row) throws Exception {
        waitForAnswers();
        // The row is looked up inside the fragment's own view, not the activity, so it always
        // resolves within the messages tab.
        tab(main, MsgFragment.class).getView().findViewById(row).performClick();
        return nextStarted();
    }

    /** The unread count over the tab bar's messages tab. */
    private static String badge(TMainActivity main) {
        ViewGroup content = main.findViewById(android.R.id.content);
        // The badge is taken to be the last child added to the content view. When it is not
        // visible the result is "", so "no badge" and "empty badge" compare the same.
        TextView badge = (TextView) content.getChildAt(content.getChildCount() - 1);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    @Test
    public void overviewShowsLatestAndUnreadCounts() throws Exception {
        // Two notices of type 2 and one of type 3 are placed before the tab opens. The row shows
        // the later of the two type 2 notices, with count 2.
        backend.state.notice("10001", 2, "10002", "周屿赞了你的动态", "落地北京，晚安", "4");
        backend.state.notice("10001", 2, "10003", "陈默评论了你的动态", "好美", "4");
        backend.state.notice("10001", 3, "10004", "苏晴关注了你", "", "10004");
        TMainActivity main = openTab("10001", 3);
        MsgFragment tab = tab(main, MsgFragment.class);
        waitUntil(() -> tab.tvHudongNum.getVisibility() == View.VISIBLE);
        assertEquals("陈默评论了你的动态", tab.tvHudong.getText().toString());
        assertEquals("2", tab.tvHudongNum.getText().toString());
        assertEquals("苏晴关注了你", tab.tvFans.getText().toString());
        assertEquals("1", tab.tvFansNum.getText().toString());
        // With no type 1 notices, the system row shows the placeholder text and hides both its
        // count and its time.
        assertEquals("暂无新通知", tab.tvSys.getText().toString());
        assertEquals(View.GONE, tab.tvSysNum.getVisibility());
        assertEquals(View.GONE, tab.tvSysTime.getVisibility());
        // The badge sums the unread counts: 2 + 1 = 3.
        assertEquals("3", badge(main));

        // Opening the fans row clears its count, and the badge drops to 2.
        assertEquals(FansMsgActivity.class.getName(), openRow(main, R.id.rl_fans).getComponent().getClassName());
        assertEquals(View.GONE, tab.tvFansNum.getVisibility());
        assertEquals("2", badge(main));

        // A type 1 notice followed by UserInfoEvent refreshes the overview. The system row then
        // shows the new notice with count 1.
        backend.state.notice("10001", 1, "", "欢迎加入", "完成认证即可发布动态", "");
        EventBus.getDefault().post(new UserInfoEvent());
        waitUntil(() -> "欢迎加入".equals(tab.tvSys.getText().toString()));
        assertEquals("1", tab.tvSysNum.getText().toString());
        assertEquals("4", badge(main));
    }

    @Test
    public void rowTapBeforeTheOverviewAnswersDoesNothing() throws Exception {
        TMainActivity main;
        // The row tap happens while the backend's monitor is held, so it comes before the overview
        // answer and must start nothing. After the lock is released the same row works.
        synchronized (backend) {
            main = openTab("10001", 3);
            click(main, R.id.rl_fans);
            assertNull(nextStarted());
        }
        assertEquals(FansMsgActivity.class.getName(), openRow(main, R.id.rl_fans).getComponent().getClassName());
    }
}
