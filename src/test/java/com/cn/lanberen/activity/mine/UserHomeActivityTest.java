/*
 * Checks another user's home screen: its profile fields, the follow button's toggling, and what
 * happens when the profile fails to load or is the viewer's own. It also checks opening a post
 * from the feed tab. open builds the screen from the Intent that StartActivityUtil.startUserHome
 * starts, so the screen gets the same extras the app sends. It then waits for the name field to
 * fill before any test reads the profile.
 */
package com.cn.lanberen.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cn.lanberen.AppTestSupport;
import com.cn.lanberen.R;
import com.cn.lanberen.activity.main.FeedDetailActivity;
import com.cn.lanberen.constant.AppContast;
import com.cn.lanberen.model.FollowBaseBean;
import com.cn.lanberen.utils.StartActivityUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class UserHomeActivityTest extends AppTestSupport {

    private UserHomeActivity open(String viewer, String userId) throws Exception {
        signIn(viewer);
        StartActivityUtil.startUserHome(RuntimeEnvironment.getApplication(), userId);
        UserHomeActivity a = Robolectric.buildActivity(UserHomeActivity.class, nextStarted()).setup().get();
        waitUntil(() -> a.tvMineName.getText().length() > 0);
        return a;
    }

    @Test
    public void showsProfileAndFollows() throws Exception {
        UserHomeActivity a = open("10001", "10002");
        // Joins five fields with spaces so one assert checks name, title, signature, following
        // count and fan count. The values come from the backend fixture for 10002.
        assertEquals("周屿 空乘 暂无签名 1 0", a.tvMineName.getText() + " " + a.tvMineAuth.getText() + " "
                + a.tvSignContent.getText() + " " + a.tvFollowNum.getText() + " " + a.tvFansNum.getText());
        // The star sign sits on a page inside the view pager, not on the activity layout.
        assertEquals("星座：狮子座", ((TextView) a.viewPager.findViewById(R.id.tv_xingzuo)).getText().toString());
        // The first tap follows and shows the success toast. The second tap unfollows, and the
        // test waits for the backend to record it.
        a.iv_follow.performClick();
        waitUntil(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.state.follows("10001", "10002"));
        a.iv_follow.performClick();
        waitUntil(() -> !backend.state.follows("10001", "10002"));
    }

    @Test
    public void followTapOnAProfileThatFailedToLoadDoesNothing() throws Exception {
        signIn("10001");
        // User 10099 does not exist in the backend, so the load ends with the not-found toast and
        // the follow tap must add no follow.
        StartActivityUtil.startUserHome(RuntimeEnvironment.getApplication(), "10099");
        UserHomeActivity a = Robolectric.buildActivity(UserHomeActivity.class, nextStarted()).setup().get();
        waitUntil(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        int follows = backend.state.follows.size();
        a.iv_follow.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(follows, backend.state.follows.size());
    }

    @Test
    public void ownHomeHidesFollowAndUnverifiedLabel() throws Exception {
        // Viewing one's own home hides the follow button. User 10003 has no title, so the fallback
        // label shows.
        UserHomeActivity a = open("10003", "10003");
        assertEquals(View.GONE, a.iv_follow.getVisibility());
        assertEquals("暂无完善信息", a.tvMineAuth.getText().toString());
    }

    @Test
    public void feedTabRowOpensDetail() throws Exception {
        UserHomeActivity a = open("10002", "10001");
        // Tab 1 holds the feed list, and idling lets the pager build that page.
        a.tabLayout.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = a.viewPager.findViewById(R.id.rv_fg_follow);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // Gives the list a size so view holders exist for both rows. Position 1 is post 1, opened
        // as another user's post.
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = nextStarted();
        assertEquals(FeedDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(AppContast.FROM_OTHER, detail.getStringExtra(AppContast.PAGE_FROM));
        assertEquals(1, ((FollowBaseBean.FollowBean.FollowItem) detail.getSerializableExtra("data")).getId());
    }
}
