/*
 * Checks the splash screen after the intro. startSplash() builds it and waits for the skip label,
 * which appears once the screen's startup has finished and a config has been stored. Without a
 * stored user the countdown runs out into the login entry. With a user row in the DAO, pressing
 * skip opens the main screen and loads that user into the application.
 */
package com.cn.lanberen.view.activity.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.cn.lanberen.AppTestSupport;
import com.cn.lanberen.activity.main.TMainActivity;
import com.cn.lanberen.application.MyApplication;
import com.cn.lanberen.model.BaseUserBean;
import com.cn.lanberen.view.activity.login.LoginIndexActivity;
import com.cn.lanberen.view.controller.ConfigManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class WelcomeActivityTest extends AppTestSupport {

    private WelcomeActivity startSplash() throws Exception {
        final WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Tests wait for this label before acting, since taps or clock steps made earlier would
        // hit the screen before its countdown is set up.
        waitUntil(() -> welcome.mSkip_tv.getVisibility() == View.VISIBLE);
        return welcome;
    }

    @Test
    public void withoutUserCountsDownThenOpensLogin() throws Exception {
        WelcomeActivity welcome = startSplash();
        assertNotNull(new ConfigManager(welcome).getConfig());

        // One second into the countdown the label reads "跳过   2". Three more seconds carry it past
        // zero, and the login screen is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("跳过   2", welcome.mSkip_tv.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(LoginIndexActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void storedUserSkipsToMainScreen() throws Exception {
        BaseUserBean stored = new BaseUserBean(null, "10001", "secret", "3000", "0");
        // The user is written to the DAO before the splash is built, so the splash finds it at
        // start.
        MyApplication.getInstance().getDaoSession().getBaseUserBeanDao().insert(stored);
        WelcomeActivity welcome = startSplash();

        welcome.mSkip_tv.performClick();
        Intent main = nextStarted();
        assertEquals(TMainActivity.class.getName(), main.getComponent().getClassName());
        // Skipping with a stored user loads it as the application's current user, with id 10001.
        assertEquals("10001", MyApplication.getInstance().getUserBean().getUser_id());
    }
}
