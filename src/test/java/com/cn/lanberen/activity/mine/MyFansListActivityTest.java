/*
 * Checks the fans screen against the test backend. Each test seeds backend state, signs a user in,
 * builds the activity, then reads and taps rows of its two ListViews (new fans and all fans). It
 * then checks either the follow state recorded in the backend or the next started Intent. open
 * signs in before setup, so the screen loads its lists as that user.
 */
package com.cn.lanberen.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.lanberen.AppTestSupport;
import com.cn.lanberen.R;
import com.cn.lanberen.constant.AppContast;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class MyFansListActivityTest extends AppTestSupport {

    private MyFansListActivity open(String me) {
        signIn(me);
        return Robolectric.buildActivity(MyFansListActivity.class).setup().get();
    }

    /**
     * Rows arrive asynchronously, so this waits until the list has more than i laid-out children
     * before reading; for i = 0 it needs one row. getChildAt indexes visible children, not adapter
     * positions.
     */
    private static View row(ListView list, int i, int id) throws Exception {
        waitUntil(() -> list.getChildCount() > i);
        return list.getChildAt(i).findViewById(id);
    }

    @Test
    public void newAndAllFansAndFollowingBack() throws Exception {
        // A notice addressed to 10001 that names 10003 is what puts a row into the new-fans list.
        backend.state.notice("10001", 3, "10003", "陈默关注了你", "", "10003");
        MyFansListActivity screen = open("10001");
        assertEquals("陈默", ((TextView) row(screen.newList, 0, R.id.tv_fans_name)).getText().toString());
        assertEquals("周屿", ((TextView) row(screen.mylist, 0, R.id.tv_fans_name)).getText().toString());
        assertEquals(2, screen.mylist.getChildCount());
        assertEquals(View.VISIBLE, screen.llNew.getVisibility());
        assertEquals(View.VISIBLE, screen.tvAllFans.getVisibility());

        // The first all-fans row is user 10002, as the follows check below shows. Following back
        // replaces the follow button with the follow-state label.
        row(screen.mylist, 0, R.id.iv_follow).performClick();
        waitUntil(() -> row(screen.mylist, 0, R.id.tv_follow_state).getVisibility() == View.VISIBLE);
        assertTrue(backend.state.follows("10001", "10002"));

        // Tapping the second row opens that user's home, with the id 10003 in PAGE_DATE.
        screen.mylist.performItemClick(screen.mylist.getChildAt(1), 1, 1);
        Intent home = nextStarted();
        assertEquals(UserHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("10003", home.getStringExtra(AppContast.PAGE_DATE));
    }

    @Test
    public void unfollowingAFanAsksFirst() throws Exception {
        backend.state.follows.add("10001>10002");
        MyFansListActivity screen = open("10001");
        TextView state = (TextView) row(screen.mylist, 0, R.id.tv_follow_state);
        assertEquals("互相关注", state.getText().toString());
        // The dialog is answered twice: first with the positive button, then, after a second tap,
        // with the negative one. Only after the second answer does the test expect the follow
        // button back and the follow gone from the backend.
        state.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_base_positive).performClick();
        state.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_base_negative).performClick();
        waitUntil(() -> row(screen.mylist, 0, R.id.iv_follow).getVisibility() == View.VISIBLE);
        assertFalse(backend.state.follows("10001", "10002"));
    }

    @Test
    public void noFansShowsEmptyText() throws Exception {
        // User 10004 has no fans and no notices, so the empty view shows and the new-fans block
        // stays hidden.
        MyFansListActivity screen = open("10004");
        TextView empty = (TextView) screen.mylist.getEmptyView();
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("暂无粉丝", empty.getText().toString());
        assertEquals(View.GONE, screen.llNew.getVisibility());
    }
}
