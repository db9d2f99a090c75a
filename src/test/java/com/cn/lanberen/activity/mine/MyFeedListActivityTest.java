/*
 * Checks the feed list screen for its own-posts page (type 1) and its liked-posts page (type 2).
 * The tests cover paging on scroll, pull-to-refresh, opening a post's detail, reloading on a
 * FollowEvent, the reward dialog after publishing, and video rows being rebound. Each test calls
 * open, which stores the controller that close destroys after the test. close also turns off the
 * real draw traversals and view animations that the native-graphics test turns on, so they do not
 * carry into later tests.
 */
package com.cn.lanberen.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.cn.lanberen.AppTestSupport;
import com.cn.lanberen.R;
import com.cn.lanberen.activity.main.FeedDetailActivity;
import com.cn.lanberen.activity.main.TMainActivity;
import com.cn.lanberen.constant.AppContast;
import com.cn.lanberen.model.FollowBaseBean;
import com.cn.lanberen.model.event.FollowEvent;
import com.cn.lanberen.model.pub.PubResult;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

import java.time.Duration;

import backend.State;

public class MyFeedListActivityTest extends AppTestSupport {

    /**
     * Set by open and destroyed by close after every test.
     */
    private ActivityController<MyFeedListActivity> controller;

    @After
    public void close() {
        controller.destroy();
        if (ShadowView.useRealGraphics()) {
            ShadowView.setUseRealDrawTraversals(false);
            ShadowView.setUseRealViewAnimations(false);
        }
    }

    private MyFeedListActivity open(Intent intent) throws Exception {
        signIn("10001");
        controller = Robolectric.buildActivity(MyFeedListActivity.class, intent).setup();
        return controller.get();
    }

    /**
     * The int in PAGE_DATE selects the page: 1 lists the signed-in user's posts and 2 the posts
     * they liked, as the tests below show.
     */
    private static Intent page(int type) {
        return new Intent(RuntimeEnvironment.getApplication(), MyFeedListActivity.class).putExtra(AppContast.PAGE_DATE, type);
    }

    /**
     * Counts adapter items rather than laid-out children, so rows scrolled off screen still count.
     */
    private static int rows(MyFeedListActivity screen) {
        return screen.rvFgFollow.getAdapter().getItemCount();
    }

    /** A finger pulling the list down from its top (the spinner's animation ends the pull only on drawn frames). */
    private static void pull(View layout) {
        // Every event uses the same timestamp and the middle of the layout's width. After the
        // press at y = 10, the moves step y from 20 to 600 in 20-pixel steps, 30 moves in all.
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 20; y <= 600; y += 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 600, 0));
        // Advances the main looper's clock by one second so the release animation and the refresh
        // it starts can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void myPostsRefreshPageOpenTheDetailAndReloadOnFollowEvent() throws Exception {
        // Real draws and animations are on only for this test; close turns them off again.
        ShadowView.setUseRealDrawTraversals(true);
        ShadowView.setUseRealViewAnimations(true);
        // Adds eleven posts, ids 100 to 110, for user 10001 on top of the two the fixture already
        // gives that user, 13 in all.
        for (int id = 100; id <= 110; id++) {
            State.Feed f = new State.Feed();
            f.id = id;
            f.user_id = "10001";
            f.content = "动态" + id;
            f.created_at = State.now();
            backend.state.feeds.add(f);
        }
        MyFeedListActivity screen = open(page(1));
        // The first page holds 10 rows, and scrolling to the bottom loads the remaining 3.
        waitUntil(() -> rows(screen) == 10);
        RecyclerView list = screen.rvFgFollow;
        list.scrollBy(0, 100000);
        waitUntil(() -> rows(screen) == 13);
        // A further scroll past the end must add no rows once all 13 are loaded.
        list.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(13, rows(screen));

        // The pull only starts a refresh from the top of the list, so the list scrolls back first
        // and the layout settles.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // With the added posts removed, the refresh must shrink the list back to the fixture's two
        // posts and then stop the spinner.
        backend.state.feeds.removeIf(f -> f.id >= 100);
        pull(screen.refreshLayout);
        waitUntil(() -> rows(screen) == 2);
        assertFalse(screen.refreshLayout.isRefreshing());

        // The top row is post 4. Its detail opens with FROM_MINE and the post itself as the
        // serializable data extra.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = nextStarted();
        assertEquals(FeedDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(AppContast.FROM_MINE, detail.getStringExtra(AppContast.PAGE_FROM));
        assertEquals(4, ((FollowBaseBean.FollowBean.FollowItem) detail.getSerializableExtra("data")).getId());

        // Removing post 4 and posting a FollowEvent makes the screen reload without a pull,
        // leaving one row.
        backend.state.feeds.removeIf(f -> f.id == 4);
        EventBus.getDefault().post(new FollowEvent());
        waitUntil(() -> rows(screen) == 1);
    }

    @Test
    public void likedPostsOpenAsOthers() throws Exception {
        // On the liked page the title shows the liked label. Its one row, post 2, opens as another
        // user's post with FROM_OTHER.
        MyFeedListActivity screen = open(page(2));
        waitUntil(() -> rows(screen) == 1);
        assertEquals("我喜欢的", ((TextView) screen.findViewById(R.id.base_title_title)).getText().toString());
        screen.rvFgFollow.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = nextStarted();
        assertEquals(AppContast.FROM_OTHER, detail.getStringExtra(AppContast.PAGE_FROM));
        assertEquals(2, ((FollowBaseBean.FollowBean.FollowItem) detail.getSerializableExtra("data")).getId());
    }

    @Test
    public void afterPublishingShowsRewardAndBackGoesHome() throws Exception {
        // Builds the reward that the publish flow hands over, with amount 5. Passed as the
        // integral extra, it makes the screen show a dialog reading +5.
        PubResult.PubResultBean.IntegralBean reward = new Gson().fromJson("{\"content\":\"发布动态\",\"amount\":5}", PubResult.PubResultBean.IntegralBean.class);
        MyFeedListActivity screen = open(page(1).putExtra("integral", reward));
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.tv_jifen_add);
        assertEquals("+5", ((TextView) dialog).getText().toString());
        // Back from this page starts the main screen and finishes this one.
        screen.onBackPressed();
        assertEquals(TMainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aPlayedVideoRowReusedForAnotherVideoShowsItsCover() throws Exception {
        // Eight posts copying fixture post 1's video fields, ids 100 to 107, are added so the
        // first page fills to 10 rows.
        State.Feed video = backend.state.feed("1");
        for (int id = 100; id <= 107; id++) {
            State.Feed f = new State.Feed();
            f.id = id;
            f.user_id = "10001";
            f.od_url = video.od_url;
            f.cover_url = video.cover_url;
            f.width = video.width;
            f.height = video.height;
            f.created_at = video.created_at;
            backend.state.feeds.add(f);
        }
        MyFeedListActivity screen = open(page(1));
        waitUntil(() -> rows(screen) == 10);
        View played = screen.rvFgFollow.findViewHolderForAdapterPosition(0).itemView;
        // Playing row 0 hides its cover.
        click(played.findViewById(R.id.rl_video_click));
        assertEquals(View.GONE, played.findViewById(R.id.iv_cover).getVisibility());
        // Scrolling six row heights pushes the played row off screen, so its view is reused for a
        // later position.
        int h = played.getHeight();
        for (int i = 0; i < 6; i++) screen.rvFgFollow.scrollBy(0, h); // short of the end, so no load-more rebinds the rows
        shadowOf(Looper.getMainLooper()).idle();
        // The same item view now sits at a later adapter position. Binding it to another video
        // must bring back both the cover and the play icon.
        assertTrue(screen.rvFgFollow.getChildViewHolder(played).getAdapterPosition() > 0);
        assertEquals(View.VISIBLE, played.findViewById(R.id.iv_cover).getVisibility());
        assertEquals(View.VISIBLE, played.findViewById(R.id.iv_play_state).getVisibility());
    }
}
