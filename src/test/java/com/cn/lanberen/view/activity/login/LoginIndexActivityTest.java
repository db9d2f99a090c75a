/*
 * Exercises the login screen's phone, third-party and agreement paths against the backend state.
 * Phone logins request an SMS code, read it from backend.state.sms and submit it. Third-party
 * logins are set up through the stub.wechat.* system properties, which the @After method clears so
 * one test's account cannot carry into the next. Each test waits with waitUntil for the
 * asynchronous outcome before checking the started intent, the stored user or the latest toast.
 */
package com.cn.lanberen.view.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cn.lanberen.AppTestSupport;
import com.cn.lanberen.activity.main.TMainActivity;
import com.cn.lanberen.R;
import com.cn.lanberen.application.MyApplication;
import com.cn.lanberen.constant.AppContast;
import com.cn.lanberen.constant.BaseUrl;
import com.cn.lanberen.model.BaseUserBean;
import com.cn.lanberen.model.message.IntegralResult;
import com.cn.lanberen.view.controller.UserManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

public class LoginIndexActivityTest extends AppTestSupport {

    @After
    public void noWeChatAccount() {
        System.clearProperty("stub.wechat.uid");
        System.clearProperty("stub.wechat.name");
    }

    private LoginIndexActivity open() {
        return Robolectric.buildActivity(LoginIndexActivity.class).setup().get();
    }

    private void requestCode(LoginIndexActivity login, String phone) {
        login.mMoblie_et.setText(phone);
        login.mCode_tv.performClick();
    }

    @Test
    public void phoneLoginStoresUserAndOpensMainWithReward() throws Exception {
        LoginIndexActivity login = open();
        requestCode(login, "13900000001");
        // The code button disabling itself shows the request was accepted; the code itself appears
        // only after the send completes.
        waitUntil(() -> !login.mCode_tv.isEnabled());
        waitUntil(() -> backend.state.sms.containsKey("13900000001"));
        login.mCode_et.setText(backend.state.sms.get("13900000001"));
        login.mLogin_layout.performClick();

        waitUntil(() -> MyApplication.getInstance().getUserBean() != null);
        Intent main = nextStarted();
        assertEquals(TMainActivity.class.getName(), main.getComponent().getClassName());
        // The main activity receives the login reward as a serializable extra under PAGE_DATE, and
        // this login is expected to grant 20.
        IntegralResult.IntegralBase.Integral reward = (IntegralResult.IntegralBase.Integral) main.getSerializableExtra(AppContast.PAGE_DATE);
        assertEquals(20, reward.getAmount());
        // unique() expects exactly one stored user row, and its id must match the one UserManager
        // reads. A freshly opened login screen must also show the last phone number.
        BaseUserBean stored = MyApplication.getInstance().getDaoSession().getBaseUserBeanDao().queryBuilder().build().unique();
        assertEquals(stored.getUser_id(), new UserManager(login).getUser().getUser_id());
        assertEquals("13900000001", open().mMoblie_et.getText().toString());
    }

    @Test
    public void codeButtonChecksTheNumber() {
        LoginIndexActivity login = open();
        // An empty number and a 5-digit number are rejected on the client with different toasts.
        // The button stays enabled and no code is sent.
        requestCode(login, "");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        requestCode(login, "12345");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(login.mCode_tv.isEnabled());
        assertTrue(backend.state.sms.isEmpty());
    }

    @Test
    public void wrongCodeShowsServerMessage() throws Exception {
        LoginIndexActivity login = open();
        requestCode(login, "13900000002");
        waitUntil(() -> backend.state.sms.containsKey("13900000002"));
        // Picks a code that is certain to differ from the one sent: 111111 when the sent code
        // happens to be 000000, otherwise 000000.
        login.mCode_et.setText("000000".equals(backend.state.sms.get("13900000002")) ? "111111" : "000000");
        login.mLogin_layout.performClick();
        // The toast carries the backend's error text, and no user is stored.
        waitUntil(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, MyApplication.getInstance().getUserBean());
    }

    @Test
    public void weChatLoginOfBoundAccount() throws Exception {
        // wx-su-qing is the third-party id of existing user 10004, so login completes without the
        // binding step.
        System.setProperty("stub.wechat.uid", "wx-su-qing");
        open().mWechat_img.performClick();
        waitUntil(() -> MyApplication.getInstance().getUserBean() != null);
        assertEquals("10004", MyApplication.getInstance().getUserBean().getUser_id());
        assertEquals(TMainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void weChatLoginWithoutPhoneOpensBinding() throws Exception {
        System.setProperty("stub.wechat.uid", "wx-new");
        System.setProperty("stub.wechat.name", "新朋友");
        open().mWechat_img.performClick();
        // A one-slot array lets the lambda keep the intent it pulls. Polling nextStarted until it
        // returns one covers the asynchronous start.
        Intent[] bind = new Intent[1];
        waitUntil(() -> (bind[0] = nextStarted()) != null);
        assertEquals(BindMobileActivity.class.getName(), bind[0].getComponent().getClassName());
        // The profile arrives as a HashMap extra named msg that carries the third-party id.
        assertEquals("wx-new", ((HashMap<?, ?>) bind[0].getSerializableExtra("msg")).get("third_id"));
    }

    @Test
    public void agreementOpensWithoutUser() {
        // No user signs in first. The agreement page loads BaseUrl.USER_AGREEMENT, which is read
        // back through the WebView shadow.
        open().tvService.performClick();
        Intent page = nextStarted();
        assertEquals(UserServiceActivity.class.getName(), page.getComponent().getClassName());
        UserServiceActivity agreement = Robolectric.buildActivity(UserServiceActivity.class, page).setup().get();
        WebView web = agreement.findViewById(R.id.web_view);
        assertEquals(BaseUrl.USER_AGREEMENT, shadowOf(web).getLastLoadedUrl());
    }
}
