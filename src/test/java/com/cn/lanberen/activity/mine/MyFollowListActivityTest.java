/*
 * Checks the following list. For user 10001, who follows nobody at first, the empty view shows.
 * After a follow is added in the backend and a FollowEvent is posted, the list reloads to one row,
 * and tapping it opens that user's home with the id in PAGE_DATE.
 */
package com.cn.lanberen.activity.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cn.lanberen.AppTestSupport;
import com.cn.lanberen.R;
import com.cn.lanberen.constant.AppContast;
import com.cn.lanberen.model.event.FollowEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MyFollowListActivityTest extends AppTestSupport {

    @Test
    public void emptyUntilAFollowThenARowOpensTheUser() throws Exception {
        signIn("10001");
        ActivityController<MyFollowListActivity> controller = Robolectric.buildActivity(MyFollowListActivity.class).setup();
        MyFollowListActivity screen = controller.get();
        TextView empty = (TextView) screen.mylist.getEmptyView();
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("暂无关注", empty.getText().toString());

        // Follows are keyed as follower>followed. The FollowEvent makes the open screen reload
        // without being rebuilt.
        backend.state.follows.add("10001>10003");
        EventBus.getDefault().post(new FollowEvent());
        waitUntil(() -> screen.mylist.getChildCount() == 1);
        assertEquals("陈默", ((TextView) screen.mylist.getChildAt(0).findViewById(R.id.tv_fans_name)).getText().toString());
        // Position 0 is the only row, the newly followed user.
        screen.mylist.performItemClick(screen.mylist.getChildAt(0), 0, 0);
        Intent home = nextStarted();
        assertEquals(UserHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("10003", home.getStringExtra(AppContast.PAGE_DATE));
        // The test owns this controller, so it destroys the screen itself.
        controller.destroy();
    }
}
