package com.cn.lanberen;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.cn.lanberen.application.MyApplication;
import com.cn.lanberen.constant.BaseUrl;
import com.cn.lanberen.model.BaseUserBean;
import com.cn.lanberen.view.controller.UserManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.concurrent.Callable;

import backend.Backend;
import backend.State;

/**
 * Runs each test against the backend stand-in on 127.0.0.1, with fresh seed data, the app pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    protected Backend backend;

    @Before
    public void pointAppAtBackend() throws Exception {
        // A fresh event bus, as a new process has: screens of earlier tests are never destroyed.
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        backend = Backend.shared();
        backend.reset();
        BaseUrl.BASE_URL = backend.url() + "communicate/";
        BaseUrl.BASE_URL_COUNTRY = backend.url();
    }

    /** Lets posted work finish, so ButterKnife's click debouncing is re-enabled for the next test. */
    @After
    public void settleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Stores a seed user as a login does (greenDAO row, UserManager, MyApplication) and returns it. */
    protected BaseUserBean signIn(String userId) {
        State.User u = backend.state.users.get(userId);
        Map<String, String> secret = backend.state.newSecret(u);
        BaseUserBean user = new BaseUserBean(null, userId, userId + secret.get("sec_code") + secret.get("timestamp"), u.status, u.auth_status);
        MyApplication app = MyApplication.getInstance();
        app.getDaoSession().getBaseUserBeanDao().insert(user);
        new UserManager(app).saveUser(user);
        app.setUserBean(user);
        return user;
    }

    /** Runs the main looper until the condition holds (answers arrive from OkHttp's threads). */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(10);
        }
        throw new AssertionError("condition not reached in 10 s");
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
