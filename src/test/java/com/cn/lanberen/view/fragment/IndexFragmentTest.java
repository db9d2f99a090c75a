/*
 * Exercises TMainActivity's home tab for a given user, with feeds written straight into
 * backend.state before the screen opens. Rows are read through row, which scrolls and then idles
 * the main looper so the row is laid out; the following tab needs openFollowTab first. Gestures
 * are sent as raw MotionEvents timed from SystemClock and settled with idle, which advances the
 * main looper's clock. Network results are awaited with waitUntil. Prompts are checked by their
 * dialog_base_message text and counted across all shown dialogs.
 */
package com.cn.lanberen.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.lanberen.AppTestSupport;
import com.cn.lanberen.R;
import com.cn.lanberen.activity.main.FeedDetailActivity;
import com.cn.lanberen.activity.main.PicViewActivity;
import com.cn.lanberen.activity.main.TMainActivity;
import com.cn.lanberen.activity.mine.UserHomeActivity;
import com.cn.lanberen.application.MyApplication;
import com.cn.lanberen.constant.AppContast;
import com.cn.lanberen.fragment.dialog.CommentBottomDialogFragment;
import com.cn.lanberen.model.FollowBaseBean;
import com.cn.lanberen.model.event.ReCommendEvent;
import com.cn.lanberen.model.event.UserInfoEvent;
import com.cn.lanberen.model.event.UserInviteEvent;
import com.cn.lanberen.model.event.WifiOpenEvent;
import com.cn.lanberen.view.customview.dialog.ShareDialogFragment;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import backend.State;

/** The home tab (mobile-data prompt, 推荐, 关注), where the main screen opens. */
public class IndexFragmentTest extends AppTestSupport {
    /**
     * Message texts of the invite-code prompt and the mobile-data prompt, matched by
     * dialogsSaying.
     */
    private static final String ASK_INVITE = "填写您的邀请码，继续浏览精彩内容";
    private static final String ASK_WIFI = "当前为非WiFi环境，是否继续播放？";
    /**
     * Set by open. find and the fragment lookups go through it, so open must run before them.
     */
    private TMainActivity main;

    private void open(String user) {
        main = openMain(user);
    }

    /** Switches to 关注; ViewPager moves to the page in computeScroll, which runs only when the window draws. */
    private void openFollowTab() {
        main.findViewById(R.id.radio_follow).performClick();
        // Advancing the clock by a second lets the click's posted work run before the frame is
        // drawn into a bitmap the size of the decor view.
        idle(1000);
        View window = main.getWindow().getDecorView();
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private <T extends View> T find(int id) {
        return main.findViewById(id);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void addFeed(int id, String author, boolean video) {
        State.Feed f = new State.Feed();
        f.id = id;
        f.user_id = author;
        f.content = "动态" + id;
        f.location = "成都";
        f.created_at = "2026-12-05 10:00:00";
        // Video feeds reuse the seed feed's URL so the media info registered by playable covers
        // them too; an empty od_url gives a feed with no video.
        f.od_url = video ? backend.state.feeds.get(0).od_url : "";
        f.width = 640;
        f.height = 360;
        backend.state.feeds.add(f);
    }

    /** Lets the fake MediaPlayer play the seed video. */
    private void playable() {
        // Registers a 60000 ms duration with no preparation delay for that URL, so the shadow
        // player can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(backend.state.feeds.get(0).od_url), new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /** The row at position, scrolled into view. */
    private static View row(RecyclerView rv, int position) {
        // scrollToPosition only requests a layout; idling the looper runs that layout so
        // findViewByPosition can return the row.
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return rv.getLayoutManager().findViewByPosition(position);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Counts the dialogs in ShadowDialog.getShownDialogs whose base message equals message;
     * dialogs without that view are skipped.
     */
    private static int dialogsSaying(String message) {
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView m = d.findViewById(R.id.dialog_base_message);
            if (m != null && message.equals(m.getText().toString())) n++;
        }
        return n;
    }

    /** Taps quickly `times` times (1 = single tap, 2 = double tap), then lets the gesture settle. */
    private static void tap(View v, int times) {
        long t = SystemClock.uptimeMillis();
        // Each tap is a down followed by an up 50 ms later, and taps start 100 ms apart. For times
        // 2 the events fall at t, t+50, t+100 and t+150. The final 500 ms idle lets a lone tap
        // settle as a single tap.
        for (int i = 0; i < times; i++, t += 100) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 20, 20, 0));
        }
        idle(500);
    }

    /** The prompt shown at start (and again on losing Wi-Fi) with a video playing: 继续播放 keeps it, 暂停播放 pauses it. */
    @Test
    public void offWifiAsksWhetherToKeepPlaying() throws Exception {
        playable();
        open("10001");
        RecyclerView rv = find(R.id.recommend_rv);
        waitUntil(() -> rv.getChildCount() > 0);
        View page = row(rv, 0);
        PLVideoTextureView video = page.findViewById(R.id.video_view);
        // With no Wi-Fi network set, opening the tab shows exactly one ASK_WIFI prompt. Its
        // positive button keeps autoplay on and the video playing.
        assertEquals(1, dialogsSaying(ASK_WIFI));
        Dialog first = ShadowDialog.getLatestDialog();
        first.findViewById(R.id.dialog_base_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(first.isShowing());
        assertTrue(MyApplication.getInstance().isAutoPlay() && video.isPlaying());

        // Losing Wi-Fi shows a new prompt instead of reusing the first. Its negative button turns
        // autoplay off, pauses the video and shows the play-state icon.
        EventBus.getDefault().post(new WifiOpenEvent(false));
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again != first && again.isShowing());
        again.findViewById(R.id.dialog_base_negative).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(again.isShowing());
        assertFalse(MyApplication.getInstance().isAutoPlay() || video.isPlaying());
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_play_state).getVisibility());
    }

    @Test
    public void onWifiNothingIsAsked() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Makes the active network a connected Wi-Fi one, so neither opening the tab nor the Wi-Fi
        // event shows any dialog.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        open("10001");
        EventBus.getDefault().post(new WifiOpenEvent(true));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void recommendedVideosPlayAndTheirButtonsWork() throws Exception {
        addFeed(5, "10002", true);
        playable();
        open("10001");
        RecyclerView rv = find(R.id.recommend_rv);
        // Two items are expected: added feed 5 and the seed feed. Row 0 shows feed 5, and the
        // checks read its author's name and label, its text and its location.
        waitUntil(() -> rv.getAdapter().getItemCount() == 2 && rv.getChildCount() > 0);
        View page = row(rv, 0);
        assertEquals("周屿", text(page, R.id.tv_name));
        assertEquals("空乘", text(page, R.id.tv_auth));
        assertEquals("动态5", text(page, R.id.tv_desc));
        assertEquals("成都", text(page, R.id.tv_location));
        PLVideoTextureView video = page.findViewById(R.id.video_view);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(video.isPlaying());
        // A single tap toggles playback, and the play-state icon shows while paused.
        tap(page, 1);
        assertFalse(video.isPlaying());
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_play_state).getVisibility());
        tap(page, 1);
        assertTrue(video.isPlaying());

        // A double tap likes the feed, which the backend records as feedId:userId, here 5:10001.
        // Tapping tv_like afterwards removes the like. Rows are looked up again after each change
        // because the list may rebind them.
        tap(page, 2);
        waitUntil(() -> "1".equals(text(row(rv, 0), R.id.tv_like)));
        assertTrue(backend.state.likes.contains("5:10001"));
        row(rv, 0).findViewById(R.id.tv_like).performClick();
        waitUntil(() -> "0".equals(text(row(rv, 0), R.id.tv_like)));
        assertFalse(backend.state.likes.contains("5:10001"));

        row(rv, 0).findViewById(R.id.tv_comment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The comment sheet and the share sheet are both added under tag 0, so each lookup finds
        // whichever was added last.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("0") instanceof CommentBottomDialogFragment);
        row(rv, 0).findViewById(R.id.tv_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("0") instanceof ShareDialogFragment);

        row(rv, 0).findViewById(R.id.iv_follow).performClick();
        // Following hides iv_follow and records the follow in the backend. The header then opens
        // the author's home page with the author id in PAGE_DATE.
        waitUntil(() -> row(rv, 0).findViewById(R.id.iv_follow).getVisibility() == View.GONE);
        assertEquals("关注成功，可在关注里查看对方动态", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.state.follows("10001", "10002"));
        row(rv, 0).findViewById(R.id.iv_header).performClick();
        Intent home = nextStarted();
        assertEquals(UserHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("10002", home.getStringExtra(AppContast.PAGE_DATE));
    }

    @Test
    public void recommendedFeedReloadsOnUserInfoInviteAndRecommendEvents() throws Exception {
        open("10001");
        RecyclerView rv = find(R.id.recommend_rv);
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        Object[] events = {new UserInfoEvent(), new UserInviteEvent(), new ReCommendEvent()};
        for (int i = 0; i < events.length; i++) {
            addFeed(5 + i, "10002", true);
            EventBus.getDefault().post(events[i]);
            // Copies the expected count into an effectively final local for the lambda. The count
            // is the seed feed plus one added feed per event: 2, 3, then 4.
            int pages = i + 2;
            waitUntil(() -> rv.getAdapter().getItemCount() == pages);
        }
    }

    @Test
    public void userWithoutInviteCodeIsAskedOnceAtTheSixthVideoAndGated() throws Exception {
        // Feeds 5 to 9 plus the seed give six items for user 10004, who has not entered an invite
        // code; feed 9 is at position 0.
        for (int id = 5; id < 10; id++) addFeed(id, "10002", true);
        open("10004");
        RecyclerView rv = find(R.id.recommend_rv);
        waitUntil(() -> rv.getAdapter().getItemCount() == 6 && rv.getChildCount() > 0);
        // Liking is gated: it raises the invite prompt, and the like on feed 9 never reaches the
        // backend.
        row(rv, 0).findViewById(R.id.tv_like).performClick();
        assertEquals(1, dialogsSaying(ASK_INVITE));
        // Position 5 is the sixth item. The first visit raises the second prompt, and the later
        // return to it must leave the count at 2.
        for (int p : new int[]{4, 5, 0, 5}) {
            rv.smoothScrollToPosition(p);
            idle(2000);
            if (p == 5) assertEquals(2, dialogsSaying(ASK_INVITE));
        }
        assertFalse(backend.state.likes.contains("9:10004"));
    }

    @Test
    public void followingFeedRowsOpenDetailHomePicturesAndAutoplay() throws Exception {
        // Adds a follow from 10003 to 10002 and expects three items: a text feed without rl_video,
        // a picture feed and a video feed.
        backend.state.follows.add("10003>10002");
        playable();
        open("10003");
        openFollowTab();
        RecyclerView rv = find(R.id.rv_fg_follow);
        waitUntil(() -> rv.getAdapter().getItemCount() == 3 && rv.getChildCount() > 0);

        View text = row(rv, 0);
        assertEquals("林夏", text(text, R.id.tv_feed_title));
        assertEquals("落地北京，晚安", text(text, R.id.tv_feed_content));
        assertEquals("2026-12-04 21:05:00", text(text, R.id.tv_feed_time));
        assertEquals(View.GONE, text.findViewById(R.id.rl_video).getVisibility());
        text.performClick();
        Intent detail = nextStarted();
        assertEquals(FeedDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the row's FollowItem, id 4, as data and FROM_OTHER as its
        // origin.
        assertEquals(4, ((FollowBaseBean.FollowBean.FollowItem) detail.getSerializableExtra("data")).getId());
        assertEquals(AppContast.FROM_OTHER, detail.getStringExtra(AppContast.PAGE_FROM));
        text.findViewById(R.id.iv_feed_header).performClick();
        assertEquals("10001", nextStarted().getStringExtra(AppContast.PAGE_DATE));

        View pictures = row(rv, 1);
        assertEquals("1", text(pictures, R.id.tv_feed_like));
        ((ViewGroup) ((ViewGroup) pictures.findViewById(R.id.multiImageView)).getChildAt(0)).getChildAt(1).performClick();
        Intent pictureViewer = nextStarted();
        assertEquals(PicViewActivity.class.getName(), pictureViewer.getComponent().getClassName());
        assertEquals(1, pictureViewer.getIntExtra("position", -1));

        MyApplication.getInstance().setAutoPlay(true);
        row(rv, 0);
        // Starting from the top, scrolling by row 1's bottom edge brings row 2 into place, and
        // with autoplay on its video starts.
        rv.smoothScrollBy(0, rv.getChildAt(1).getBottom());
        idle(2000);
        assertTrue(((PLVideoTextureView) rv.getLayoutManager().findViewByPosition(2).findViewById(R.id.video_view)).isPlaying());
    }

    @Test
    public void followingFeedLoadsMoreAfterTheLastMaxAndRefreshesOnPull() throws Exception {
        // Ten text feeds by 10001, ids 5 to 14, fill follower 10002's first page of 10, newest
        // first. The two seed posts arrive only with the next page.
        for (int id = 5; id < 15; id++) addFeed(id, "10001", false);
        open("10002");
        openFollowTab();
        RecyclerView rv = find(R.id.rv_fg_follow);
        waitUntil(() -> rv.getAdapter().getItemCount() == 10 && rv.getChildCount() > 0);
        assertEquals("动态14", text(row(rv, 0), R.id.tv_feed_content));
        // Reaching the last row loads the next page, which puts the two older seed posts at rows
        // 10 and 11.
        rv.smoothScrollToPosition(9);
        idle(2000);
        waitUntil(() -> rv.getAdapter().getItemCount() == 12);
        assertEquals("落地北京，晚安", text(row(rv, 10), R.id.tv_feed_content));
        assertEquals("今天的航线穿过一整片云海", text(row(rv, 11), R.id.tv_feed_content));

        // A pull-to-refresh replaces the list with the first page again: 10 items, now headed by
        // feed 15, after which the spinner stops.
        addFeed(15, "10001", false);
        row(rv, 0);
        SwipeRefreshLayout pull = pull();
        waitUntil(() -> rv.getAdapter().getItemCount() == 10 && "动态15".equals(text(row(rv, 0), R.id.tv_feed_content)));
        assertFalse(pull.isRefreshing());

        // a refused refresh (the session ended elsewhere) stops the spinner too
        backend.state.users.get("10002").sec_code = "ended";
        pull();
        waitUntil(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pull.isRefreshing());
    }

    /**
     * Drags from y 50 down to 450 in 14 moves of 30 pixels, each timed by its y offset from t,
     * then releases. The layout must already be refreshing when the assertion runs.
     */
    private SwipeRefreshLayout pull() {
        SwipeRefreshLayout pull = find(R.id.refreshLayout);
        long t = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 60; y <= 450; y += 30) pull.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, 450, 0));
        assertTrue(pull.isRefreshing());
        // The spinner's move ends in View.onAnimationEnd, which Robolectric's animation runner never calls.
        ReflectionHelpers.callInstanceMethod(pull.getChildAt(1), "onAnimationEnd");
        return pull;
    }

    @Test
    public void nobodyFollowedShowsRecommendedUsersToFollow() throws Exception {
        // User 10001 follows no one, so the following tab shows the empty view with one
        // recommended user, 10002.
        open("10001");
        openFollowTab();
        ListView users = find(R.id.lv_follow_null);
        waitUntil(() -> find(R.id.data_null_view).getVisibility() == View.VISIBLE && users.getChildCount() == 1);
        assertEquals("您还没有关注的人\n已为您推荐了1位优质用户", ((TextView) find(R.id.tv_follow_null_content)).getText().toString());
        assertEquals("周屿", text(users.getChildAt(0), R.id.tv_fans_name));
        users.getChildAt(0).findViewById(R.id.iv_follow).performClick();
        waitUntil(() -> users.getChildAt(0).findViewById(R.id.tv_follow_state).getVisibility() == View.VISIBLE);
        assertEquals("已关注", text(users.getChildAt(0), R.id.tv_follow_state));
        assertTrue(backend.state.follows("10001", "10002"));
        // performItemClick goes through the list's item listener, which opens that user's home
        // page.
        users.performItemClick(users.getChildAt(0), 0, 0);
        assertEquals("10002", nextStarted().getStringExtra(AppContast.PAGE_DATE));

        // Switching tabs away and back reloads the following tab. With the new follow in place,
        // the empty view gives way to the feed with its one post.
        find(R.id.radio_recommend).performClick();
        find(R.id.radio_follow).performClick();
        RecyclerView rv = find(R.id.rv_fg_follow);
        waitUntil(() -> rv.getVisibility() == View.VISIBLE && rv.getAdapter().getItemCount() == 1);
    }
}
