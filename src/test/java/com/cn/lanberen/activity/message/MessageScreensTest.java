/*
 * Robolectric tests for the message screens: interaction, fans and system notices, plus the
 * message detail title. Each test seeds notices into backend state, opens a screen directly or
 * from the message tab, waits for its lists to fill, and then reads row texts. It also checks read
 * flags, empty-state views, and the hotline sheet.
 */
package com.cn.lanberen.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.lanberen.AppTestSupport;
import com.cn.lanberen.R;
import com.cn.lanberen.constant.AppContast;
import com.cn.lanberen.fragment.MsgFragmentTest;
import com.cn.lanberen.utils.StartActivityUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

import backend.State;

public class MessageScreensTest extends AppTestSupport {

    private static String row(ListView list, int i, int id) {
        // Idling the main looper lets pending layout and adapter work finish, so child i exists
        // before it is read. getChildAt indexes visible rows only.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) list.getChildAt(i).findViewById(id)).getText().toString();
    }

    private static <T extends android.app.Activity> T open(Class<T> screen, Intent intent) {
        // With a null intent, a plain explicit intent for the screen is used.
        return Robolectric.buildActivity(screen, intent == null ? new Intent(RuntimeEnvironment.getApplication(), screen) : intent).setup().get();
    }

    @Test
    public void interactionShowsNewAndAllNoticesAndMarksThemRead() throws Exception {
        backend.state.notice("10001", 2, "10002", "周屿赞了你的动态", "落地北京，晚安", "4");
        // Marking the first notice read leaves only the second one unread. The new-list therefore
        // holds exactly one row while the full list holds two.
        backend.state.notices.get(0).read = true;
        backend.state.notice("10001", 2, "10003", "陈默评论了你的动态", "好美", "4");
        InteractionMsgActivity screen = open(InteractionMsgActivity.class, MsgFragmentTest.openRow(openTab("10001", 3), R.id.rl_hudong));
        waitUntil(() -> screen.mylist.getCount() == 2);
        assertEquals(1, screen.newList.getAdapter().getCount());
        assertEquals("陈默评论了你的动态", row(screen.newList, 0, R.id.tv_msg_title));
        assertEquals("好美", row(screen.newList, 0, R.id.tv_msg_content));
        // The notice added second is listed first, so the like sits at row 1 of the full list.
        assertEquals("周屿赞了你的动态", row(screen.mylist, 1, R.id.tv_msg_title));
        // Opening the screen must mark every notice read on the backend, including the one that
        // was unread.
        for (State.Notice n : backend.state.notices) assertTrue(n.read);
    }

    @Test
    public void newFansAreListed() throws Exception {
        signIn("10001");
        backend.state.notice("10001", 3, "10004", "苏晴关注了你", "", "10004");
        FansMsgActivity screen = open(FansMsgActivity.class, null);
        waitUntil(() -> screen.newList.getCount() == 1);
        assertEquals(View.VISIBLE, screen.tvNewAttention.getVisibility());
        assertEquals("新的粉丝", screen.tvNewAttention.getText().toString());
        assertEquals("苏晴关注了你", row(screen.newList, 0, R.id.tv_msg_title));
        assertEquals(View.GONE, screen.findViewById(R.id.tv_null_data).getVisibility());
    }

    @Test
    public void emptyFanListShowsNoData() throws Exception {
        signIn("10001");
        FansMsgActivity screen = open(FansMsgActivity.class, null);
        waitUntil(() -> screen.findViewById(R.id.tv_null_data).getVisibility() == View.VISIBLE);
        // With no fan notices, the "new fans" header stays hidden while the no-data view shows.
        assertEquals(View.GONE, screen.tvNewAttention.getVisibility());
    }

    @Test
    public void systemNoticeOffersTheHotline() throws Exception {
        signIn("10001");
        backend.state.notice("10001", 1, "", "认证审核通过", "恭喜您通过身份认证", "");
        SysMsgActivity screen = open(SysMsgActivity.class, null);
        // The list reaches two rows although only one notice is added here, so the added one is at
        // row 1.
        waitUntil(() -> screen.mylist.getCount() == 2);
        assertEquals(View.GONE, screen.tv_sys_empty.getVisibility());
        assertEquals("认证审核通过", row(screen.mylist, 1, R.id.tv_sys_title));
        screen.mylist.getChildAt(1).findViewById(R.id.tv_sys_contact).performClick();
        // Fragment transactions commit asynchronously. Idling runs the commit so that the "tel"
        // fragment and its view exist.
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = screen.getSupportFragmentManager().findFragmentByTag("tel").getView();
        assertEquals("客服热线：" + StartActivityUtil.HOTLINE, ((TextView) sheet.findViewById(R.id.tv_contact_phone)).getText().toString());
    }

    @Test
    public void messageDetailOpensWithItsType() {
        signIn("10001");
        // The PAGE_DATE value "1" selects the system-message title.
        MessageDetailActivity screen = open(MessageDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MessageDetailActivity.class).putExtra(AppContast.PAGE_DATE, "1"));
        assertEquals("系统消息", ((TextView) screen.findViewById(R.id.base_title_title)).getText().toString());
    }
}
