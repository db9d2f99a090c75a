/*
 * Robolectric tests for the main tabbed screen: tab switching, back navigation, feed reload on
 * reselect, the publish menu, the first-login reward dialog, the approval header, the
 * network-change prompt, and a lifecycle pass over several screens. Each test sets up backend
 * state or signs a user in, drives the activity through taps or broadcasts, and then asserts on
 * views, dialogs or started intents. Started intents are collected in startedIntents by started(),
 * so a test can look one up by target class whatever order the screens were launched in. Dialogs
 * are found through ShadowDialog by a contained view id or by visible text.
 */
package com.cn.lanberen.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cn.lanberen.AppTestSupport;
import com.cn.lanberen.R;
import com.cn.lanberen.activity.flight.ReleaseCapActivity;
import com.cn.lanberen.activity.mine.MyJoinActivity;
import com.cn.lanberen.activity.pub.AlivcSvideoRecordActivity;
import com.cn.lanberen.activity.pub.PubActivity;
import com.cn.lanberen.application.MyApplication;
import com.cn.lanberen.constant.AppContast;
import com.cn.lanberen.model.message.IntegralResult;
import com.cn.lanberen.view.activity.authentication.AuthenticationIdCardActivity;
import com.cn.lanberen.view.activity.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import backend.State;

public class TMainActivityTest extends AppTestSupport {

    /**
     * Intents drained from nextStarted() but not yet matched by started(); unmatched ones stay
     * here for later lookups within the same test.
     */
    private final List<Intent> startedIntents = new ArrayList<>();

    /** An intent started so far for the given screen (taken off the list). */
    private Intent started(Class<?> screen) {
        // Drains every pending started intent into the list before searching. This way an intent
        // started earlier for another screen is kept and is not lost.
        for (Intent i; (i = nextStarted()) != null; ) startedIntents.add(i);
        for (Intent i : startedIntents) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
                // Removing inside the for-each raises no ConcurrentModificationException because
                // the method returns at once. Removal also lets a second call for the same class
                // reach the next intent.
                startedIntents.remove(i);
                return i;
            }
        }
        return null;
    }

    /**
     * The first showing dialog whose view tree contains the id, or null if none does; dismissed
     * dialogs are skipped.
     */
    private static Dialog dialogWith(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) return d;
        }
        return null;
    }

    /**
     * True only if a currently showing dialog has a TextView whose whole text equals the argument;
     * partial matches do not count.
     */
    private static boolean shows(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && text.equals(textOf(d.getWindow().getDecorView(), text))) return true;
        }
        return false;
    }

    /**
     * Depth-first search through the view tree that returns the wanted text on the first exact
     * match and null otherwise; the return value only signals a hit.
     */
    private static String textOf(View v, String wanted) {
        if (v instanceof TextView && wanted.equals(((TextView) v).getText().toString())) return wanted;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                String t = textOf(((android.view.ViewGroup) v).getChildAt(i), wanted);
                if (t != null) return t;
            }
        }
        return null;
    }

    @Test
    public void fiveTabsReselectReloadsAndBackGoesHomeFirst() throws Exception {
        TMainActivity main = openMain("10001");
        assertEquals(View.VISIBLE, main.rl_guide.getVisibility());
        // Tab 2 is left out because it opens the publish popup rather than a page, as
        // publishMenuNeedsVerification shows.
        for (int page : new int[]{1, 3, 4}) {
            main.indicator.getTabViews().get(page).performClick();
            waitUntil(() -> main.view_pager.getCurrentItem() == page);
            assertTrue(main.indicator.getTabViews().get(page).isSelected());
        }
        // After the loop the pager is on page 4. The first back press only returns to page 0, and
        // only the second back press finishes the activity.
        main.onBackPressed();
        assertEquals(0, main.view_pager.getCurrentItem());
        main.onBackPressed();
        assertTrue(main.isFinishing());

        TMainActivity again = openMain("10001");
        // The guide overlay was shown on the first open of this test and is gone on the second.
        assertEquals(View.GONE, again.rl_guide.getVisibility());
        RecyclerView feed = again.findViewById(R.id.recommend_rv);
        waitUntil(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() == 1);
        State.Feed video = backend.state.feeds.get(0);
        // Copies the media fields of the only feed so that the new entry differs only in id and
        // user, and can be shown the same way.
        State.Feed newer = new State.Feed();
        newer.id = 99;
        newer.user_id = "10002";
        newer.od_url = video.od_url;
        newer.cover_url = video.cover_url;
        newer.created_at = video.created_at;
        backend.state.feeds.add(newer);
        // Tapping the already selected home tab must refetch: the adapter count goes from 1 to 2
        // only if the feed list is reloaded.
        again.indicator.getTabViews().get(0).performClick();
        waitUntil(() -> feed.getAdapter().getItemCount() == 2);
    }

    @Test
    public void publishMenuNeedsVerification() throws Exception {
        // User 10004 is unverified here. Tapping publish shows the refusal dialog and leaves the
        // pager on page 0.
        TMainActivity unverified = openMain("10004");
        unverified.indicator.getTabViews().get(2).performClick();
        assertTrue(shows("您还尚未认证，不可发布内容"));
        assertEquals(0, unverified.view_pager.getCurrentItem());

        TMainActivity main = openMain("10001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Each pass reopens the popup because picking an entry dismisses it. The waitUntil makes
        // sure it is closed before the next tap.
        for (int id : new int[]{R.id.tv_more_text, R.id.tv_more_video, R.id.tv_more_pic}) {
            main.indicator.getTabViews().get(2).performClick();
            PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(menu.isShowing());
            menu.getContentView().findViewById(id).performClick();
            waitUntil(() -> !menu.isShowing());
        }
        // started() matches in start order, so this returns the text entry's PubActivity. The
        // image one is started only after the gallery result below.
        assertEquals("text", started(PubActivity.class).getStringExtra("from"));
        assertNotNull(started(AlivcSvideoRecordActivity.class));

        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        Files.copy(Paths.get("stubs/backend/media/feed1.jpg"), picked.toPath());
        // The picture entry starts a chooser for a result instead of PubActivity. The test answers
        // it with a file Uri, and the app then starts PubActivity carrying a one-element list.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent image = started(PubActivity.class);
        assertEquals("image", image.getStringExtra("from"));
        assertEquals(1, ((List<?>) image.getSerializableExtra(AppContast.PAGE_DATE)).size());
    }

    @Test
    public void firstLoginRewardLeadsToVerification() throws Exception {
        signIn("10004");
        IntegralResult.IntegralBase.Integral reward = new com.google.gson.Gson().fromJson(
                "{\"content\":\"首次登录奖励\",\"amount\":20}", IntegralResult.IntegralBase.Integral.class);
        // The reward object is passed as the PAGE_DATE extra, which is what makes the main screen
        // show the login-reward dialog on setup.
        Robolectric.buildActivity(TMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), TMainActivity.class).putExtra(AppContast.PAGE_DATE, reward)).setup();
        dialogWith(R.id.dialog_index_loginsuccess_authenticationidcard_layout)
                .findViewById(R.id.dialog_index_loginsuccess_authenticationidcard_layout).performClick();
        assertNotNull(started(AuthenticationIdCardActivity.class));
    }

    @Test
    public void approvalHeaderShowsDialogAndStoresStatus() throws Exception {
        TMainActivity main = openMine("10003");
        // Waiting until no request is in flight makes the sign-in answer the next response to user
        // 10003, and so the one that carries the header.
        waitUntil(AppTestSupport::httpIdle);
        // the stand-in's reviewer approves 10003: the next answer to him, here the daily sign-in's, carries the header once
        backend.state.users.get("10003").status = "3000";
        backend.state.users.get("10003").pendingAuthHeader = "2001";
        click(main, R.id.tv_sign_in);
        waitUntil(() -> dialogWith(R.id.tv_submit) != null);
        assertEquals("3000", MyApplication.getInstance().getUserBean().getStatus());
        // unique() expects exactly one stored user row. The check proves the new status was
        // written to the database as well as to the in-memory user.
        assertEquals("3000", MyApplication.getInstance().getDaoSession().getBaseUserBeanDao().queryBuilder().build().unique().getStatus());
    }

    @Test
    public void wifiChangeAsksAboutMobileData() throws Exception {
        openMain("10001");
        // Dismisses dialogs left from startup so that shows() can only match a dialog raised by
        // the broadcast.
        for (Dialog d : ShadowDialog.getShownDialogs()) d.dismiss();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitUntil(() -> shows("当前为非WiFi环境，是否继续播放？"));
    }

    @Test
    public void screensNothingOpensStartWithoutCrash() throws Exception {
        signIn("10001");
        for (Class<? extends Activity> screen : new Class[]{MainActivity.class, ReportAttentionActivity.class, ReleaseCapActivity.class, MyJoinActivity.class}) {
            ActivityController<? extends Activity> c = Robolectric.buildActivity(screen).setup();
            waitUntil(() -> true);
            // Walking each screen through pause, stop and destroy runs its teardown code as well
            // as its startup.
            c.pause().stop().destroy();
        }
    }
}
