/*
 * Drives the invitation screens against the in-memory backend state reached through backend.state.
 * The tests cover entering a code as user 10004, viewing and sharing the signed-in user's own
 * code, and listing the users that user invited. Each test signs a user in, builds the activity
 * with Robolectric and clicks its views. It then waits with waitUntil for the asynchronous result
 * before checking the UI, the local database and the backend state. A helper writes an accepted
 * invitation straight into that state, so the share and list tests start from user 10004 invited
 * by 10001 without going through the code screen.
 */
package com.cn.lanberen.view.activity.inviction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cn.lanberen.AppTestSupport;
import com.cn.lanberen.R;
import com.cn.lanberen.application.MyApplication;
import com.cn.lanberen.constant.AppContast;
import com.cn.lanberen.model.event.UserInviteEvent;
import com.cn.lanberen.utils.StartActivityUtil;
import com.cn.lanberen.activity.mine.UserHomeActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.State;

public class InvitationTest extends AppTestSupport {

    /**
     * EventBus subscriber that counts UserInviteEvent posts. It is registered before the code is
     * submitted and unregistered before the count is checked.
     */
    public static class Listener {
        int invites;

        @Subscribe
        public void on(UserInviteEvent e) {
            invites++;
        }
    }

    /**
     * Signs in user 10004 and starts the code screen through StartActivityUtil. It builds the
     * activity from the intent nextStarted returns, so the activity gets the extras the app itself
     * passes. The code is typed into the second child of mCode_view, which is cast to EditText
     * here.
     */
    private InVicationCodeActivity codeScreen(String code) {
        signIn("10004");
        StartActivityUtil.startInVicationCode(RuntimeEnvironment.getApplication());
        InVicationCodeActivity a = Robolectric.buildActivity(InVicationCodeActivity.class, nextStarted()).setup().get();
        ((EditText) a.mCode_view.getChildAt(1)).setText(code);
        return a;
    }

    @Test
    public void rightCodeLetsTheUserIn() throws Exception {
        Listener listener = new Listener();
        EventBus.getDefault().register(listener);
        // 100205 is code 05 of the prefix 1002, and the last assertion expects it to credit user
        // 10002 as the inviter.
        InVicationCodeActivity a = codeScreen("100205");
        a.mIntoLayout.performClick();
        // Submitting is asynchronous; the screen finishing is what shows the code was accepted.
        waitUntil(a::isFinishing);
        EventBus.getDefault().unregister(listener);
        assertEquals(1, listener.invites);
        // Status 2001 must reach three places: the in-memory user bean, the first row of the local
        // user table, and the backend user. The backend user must also record 10002 as invited_by.
        assertEquals("2001 2001 2001 10002", MyApplication.getInstance().getUserBean().getStatus() + " "
                + MyApplication.getInstance().getDaoSession().getBaseUserBeanDao().loadAll().get(0).getStatus() + " "
                + backend.state.users.get("10004").status + " " + backend.state.users.get("10004").invited_by);
    }

    @Test
    public void wrongCodeClearsTheInputAndSaysSo() throws Exception {
        // 999999 is expected to belong to no verified user, so the backend refuses it.
        InVicationCodeActivity a = codeScreen("999999");
        a.mIntoLayout.performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_base_message);
        assertTrue(message.getText().toString().contains("邀请码有误"));
        // A refused code empties the input, and the backend user keeps status 2000, the status of
        // a user who has not yet entered a code.
        assertEquals("", a.mCode_view.getEditContent());
        assertEquals("2000", backend.state.users.get("10004").status);
    }

    @Test
    public void emptyCodeAsksForOneAndHotlineDials() throws Exception {
        InVicationCodeActivity a = codeScreen("");
        // With an empty code, mInto_Tv is rejected on the client with a toast. mKefu then asks for
        // confirmation, and its positive button starts an ACTION_DIAL intent with a tel URI.
        a.mInto_Tv.performClick();
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());

        a.mKefu.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_base_positive).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL + " tel", dial.getAction() + " " + dial.getData().getScheme());
    }

    private void inviteSuQing() {
        State.User su = backend.state.users.get("10004");
        // Marks code 100100 as used and records user 10004 as invited by 10001, as an accepted
        // code would. It then signs in as 10001, the inviter.
        backend.state.usedCodes.add("100100");
        su.invited_by = "10001";
        su.status = "2001";
        signIn("10001");
    }

    @Test
    public void myCodeShowsCountAndPointsAndIsShared() throws Exception {
        inviteSuQing();
        GetInVicaTionActivity a = Robolectric.buildActivity(GetInVicaTionActivity.class).setup().get();
        // tvCode is filled only after the asynchronous request returns.
        waitUntil(() -> a.tvCode.getText().length() > 0);
        // With 100100 used, the first unused code of 10001 is 100101. Exactly one user, 10004,
        // names 10001 as inviter, hence the count of 1.
        assertEquals("100101 已经邀请1位好友 获得积分：100", a.tvCode.getText() + " " + a.tvHasInvit.getText() + " " + a.tvGetJifen.getText());

        a.tv_invication.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The share sheet is a DialogFragment tagged invite. The looper is idled first so the
        // fragment transaction has run before the lookup.
        Dialog sheet = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("invite")).getDialog();
        sheet.findViewById(R.id.tv_friend).performClick();
        // Until the target package is installed, the share button only shows a toast. After
        // installPackage, the same button sends an ACTION_SEND aimed at that package whose text
        // contains the code, and a success toast follows once the looper idles.
        assertEquals("未检测到客户端，请安装客户端后再试", ShadowToast.getTextOfLatestToast());

        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(a.getPackageManager()).installPackage(wechat);
        sheet.findViewById(R.id.tv_friend).performClick();
        Intent send = nextStarted();
        assertEquals(Intent.ACTION_SEND + " com.tencent.mm", send.getAction() + " " + send.getPackage());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("100101"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.rl_invite).performClick();
        assertEquals(MyInviteListActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * Reads a view from the first list row and returns an empty string when that view is not
     * shown, so hidden labels compare as empty.
     */
    private static String text(MyInviteListActivity a, int id) {
        View v = a.mylist.getChildAt(0).findViewById(id);
        return v.isShown() ? ((TextView) v).getText().toString() : "";
    }

    @Test
    public void invitedUsersCanBeFollowedAndVisited() throws Exception {
        inviteSuQing();
        MyInviteListActivity a = Robolectric.buildActivity(MyInviteListActivity.class).setup().get();
        waitUntil(() -> a.mylist.getChildCount() == 1);
        assertEquals("苏晴 暂无完善信息", text(a, R.id.tv_fans_name) + " " + text(a, R.id.tv_fans_auth));

        a.mylist.getChildAt(0).findViewById(R.id.iv_follow).performClick();
        // Following rebinds the row, so the wait requires the row to be present again and to show
        // the followed state. The backend stores each follow as follower>followed.
        waitUntil(() -> a.mylist.getChildCount() == 1 && text(a, R.id.tv_follow_state).equals("已关注"));
        assertTrue(backend.state.follows.contains("10001>10004"));

        a.mylist.getChildAt(0).findViewById(R.id.iv_fans_header).performClick();
        Intent home = nextStarted();
        assertEquals(UserHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("10004", home.getStringExtra(AppContast.PAGE_DATE));
    }
}
