/*
 * Checks the mine tab of the main screen against the test backend: the profile summary and where
 * each row leads, a status change pushed by event, the once-a-day sign-in reward, the service
 * hotline, and two timing cases. In the first, taps made before the profile arrives start nothing.
 * In the second, an answer that lands after the tab views are gone causes no crash. Each test
 * opens the screen through the shared support class and then reads views, toasts, dialogs and
 * started intents.
 */
package com.cn.lanberen.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;

import com.cn.lanberen.AppTestSupport;
import com.cn.lanberen.R;
import com.cn.lanberen.activity.activities.ActivityH5Activity;
import com.cn.lanberen.activity.main.TMainActivity;
import com.cn.lanberen.activity.mine.AccountActivity;
import com.cn.lanberen.activity.mine.IntegralInstruActivity;
import com.cn.lanberen.activity.mine.MyFansListActivity;
import com.cn.lanberen.activity.mine.MyFollowListActivity;
import com.cn.lanberen.application.MyApplication;
import com.cn.lanberen.constant.AppContast;
import com.cn.lanberen.model.event.UserInfoEvent;
import com.cn.lanberen.model.event.UserStarusEvent;
import com.cn.lanberen.view.activity.authentication.AuthenticationIdCardActivity;
import com.cn.lanberen.view.activity.inviction.GetInVicaTionActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MineFragmentTest extends AppTestSupport {

    @Test
    public void summaryShowsProfileAndFollowsStatusChange() throws Exception {
        // Adds one follow edge into user 10004, so that user's summary shows 0 follows and 1 fan.
        backend.state.follows.add("10001>10004");
        TMainActivity host = openMine("10004");
        // Joins the name, signature, follow count and fan count into one string so a single
        // assertion covers them all. The signature falls back to none_sign because this user has
        // none.
        assertEquals("苏晴|" + host.getString(R.string.none_sign) + "|0|1", text(host, R.id.tv_mine_name) + "|"
                + text(host, R.id.tv_sign_content) + "|" + text(host, R.id.tv_follow_num) + "|" + tab(host, MineFragment.class).tvFansNum.getText());
        // Before the status changes, both the auth row and the code row open the ID-card step.
        // They differ only in PAGE_DATE, which is "" for one and "code" for the other.
        assertEquals("", clickStarts(host, R.id.tv_mine_auth, AuthenticationIdCardActivity.class).getStringExtra(AppContast.PAGE_DATE));
        assertEquals("code", clickStarts(host, R.id.tv_mine_code, AuthenticationIdCardActivity.class).getStringExtra(AppContast.PAGE_DATE));
        clickStarts(host, R.id.ll_follow, MyFollowListActivity.class);
        clickStarts(host, R.id.ll_fans, MyFansListActivity.class);
        // The points row opens the account screen with PAGE_DATE "0".
        assertEquals("0", clickStarts(host, R.id.ll_jifen, AccountActivity.class).getStringExtra(AppContast.PAGE_DATE));

        // The backend is changed first, so the refresh triggered by the event reads status "3000".
        backend.state.users.get("10004").status = "3000";
        EventBus.getDefault().post(new UserStarusEvent("3000"));
        // The new status relabels the auth row to "签派" and is written into both the in-memory user
        // and the first stored DAO row. After that the code row opens the invitation screen
        // instead of the ID-card step.
        waitUntil(() -> "签派".equals(text(host, R.id.tv_mine_auth)));
        assertEquals("3000", MyApplication.getInstance().getUserBean().getStatus());
        assertEquals("3000", MyApplication.getInstance().getDaoSession().getBaseUserBeanDao().loadAll().get(0).getStatus());
        clickStarts(host, R.id.tv_mine_code, GetInVicaTionActivity.class);
    }

    @Test
    public void signInOncePerDay() throws Exception {
        TMainActivity host = openMine("10001");
        // The first sign-in adds 5 points, shown both in the counter and in the reward dialog as
        // "+5". The rules link in that dialog opens IntegralInstruActivity.
        click(host, R.id.tv_sign_in);
        waitUntil(() -> "5".equals(text(host, R.id.tv_integral_num)));
        Dialog reward = ShadowDialog.getLatestDialog();
        assertEquals("+5", ((android.widget.TextView) reward.findViewById(R.id.tv_jifen_add)).getText().toString());
        reward.findViewById(R.id.tv_see_guize).performClick();
        assertEquals(IntegralInstruActivity.class.getName(), nextStarted().getComponent().getClassName());

        // A second tap on the same day only shows the toast "已经签到", and the backend still holds 5
        // points.
        click(host, R.id.tv_sign_in);
        assertEquals("已经签到", ShadowToast.getTextOfLatestToast());
        assertEquals(5, backend.state.points("10001"));
    }

    @Test
    public void serviceDialsHotlineAndSignUpsOpenTheirPage() throws Exception {
        TMainActivity host = openMine("10001");
        click(host, R.id.tv_mine_service);
        // Confirming the service dialog starts a dial intent. The action and the tel: data are
        // joined so one comparison checks both.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_base_positive).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL + " tel:000-00000000", dial.getAction() + " " + dial.getData());

        // The sign-ups row opens an H5 screen titled "我的报名".
        Intent join = clickStarts(host, R.id.tv_mine_join, ActivityH5Activity.class);
        ActivityH5Activity page = Robolectric.buildActivity(ActivityH5Activity.class, join).setup().get();
        assertEquals("我的报名", text(page, R.id.base_title_title));
    }

    @Test
    public void tapsBeforeTheProfileAnswersDoNothing() throws Exception {
        TMainActivity host;
        // While the test holds the backend's monitor, the profile answer cannot arrive yet. Each
        // of the four taps therefore happens before it, and none of them may start a screen.
        synchronized (backend) {
            host = openTab("10001", 4);
            for (int id : new int[]{R.id.tv_sign_in, R.id.ll_jifen, R.id.tv_mine_account, R.id.iv_mine_header}) click(host, id);
            assertNull(nextStarted());
        }
        // Once the lock is released the answer arrives and the sign-in button becomes shown, which
        // proves the tab was only waiting.
        waitUntil(() -> host.findViewById(R.id.tv_sign_in).isShown());
    }

    @Test
    public void answersAfterTheTabsLostTheirViewsAreDropped() throws Throwable {
        // crashesWhile collects crashes raised during the block, and "[]" means none were
        // recorded.
        assertEquals("[]", crashesWhile(() -> {
            TMainActivity host = openMine("10001");
            // as the pager does with a page out of its range: the views go, the fragments stay
            host.getSupportFragmentManager().beginTransaction().detach(tab(host, MineFragment.class))
                    .detach(tab(host, MsgFragment.class)).detach(tab(host, FindFragment.class)).commitNow();
            // The event makes all three tabs fetch again. Their answers then arrive for fragments
            // that have no view.
            EventBus.getDefault().post(new UserInfoEvent());
        }).toString());
    }
}
