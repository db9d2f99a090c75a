package com.cn.lanberen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.cn.lanberen.activity.main.TMainActivity;
import com.cn.lanberen.application.MyApplication;
import com.cn.lanberen.constant.BaseUrl;
import com.cn.lanberen.http.HttpUtil;
import com.cn.lanberen.model.BaseUserBean;
import com.cn.lanberen.view.controller.UserManager;
import com.viewpagerindicator.IconTabPageIndicator;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.Backend;
import backend.State;
import io.reactivex.plugins.RxJavaPlugins;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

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

    /** True once the app's HTTP client has had no call running for a while. */
    public static boolean httpIdle() throws Exception {
        Retrofit retrofit = ReflectionHelpers.getStaticField(HttpUtil.class, "mRetrofit");
        for (int i = 0; i < 20; i++, Thread.sleep(10)) {
            if (((OkHttpClient) retrofit.callFactory()).dispatcher().runningCallsCount() > 0) return false;
        }
        return true;
    }

    /** Waits until the app's HTTP calls are done and their answers have run on the main thread. */
    public static void waitForAnswers() throws Exception {
        waitUntil(AppTestSupport::httpIdle);
        waitUntil(() -> true);
    }

    /** Runs the steps and waits for their answers; returns what RxJava caught meanwhile, where a crash in an answer lands. */
    public static List<Throwable> crashesWhile(ThrowingRunnable steps) throws Throwable {
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            steps.run();
            waitForAnswers();
        } finally {
            RxJavaPlugins.reset();
        }
        return crashes;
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

    /** Signs the user in and starts the main screen, which opens on the home tab. */
    protected TMainActivity openMain(String userId) {
        signIn(userId);
        return Robolectric.buildActivity(TMainActivity.class).setup().get();
    }

    /** The main screen with its tab at index (1 发现, 3 消息, 4 我的) chosen on the tab bar, as a user does. */
    protected TMainActivity openTab(String userId, int tab) {
        TMainActivity main = openMain(userId);
        click(((IconTabPageIndicator) main.findViewById(R.id.indicator)).getTabViews().get(tab));
        return main;
    }

    /** The main screen's tab of the given type. */
    public static <T extends Fragment> T tab(TMainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /** The main screen on the Mine tab, once the user's profile shows there. */
    protected TMainActivity openMine(String userId) throws Exception {
        TMainActivity main = openTab(userId, 4);
        waitUntil(() -> main.findViewById(R.id.tv_sign_in).isShown());
        return main;
    }

    /** Clicks, then idles so ButterKnife takes the next click. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    /** Clicks and returns the Intent of the screen it started. */
    public static Intent clickStarts(Activity screen, int id, Class<?> expected) {
        click(screen, id);
        Intent started = nextStarted();
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return started;
    }

    /** Clicks and sets up the screen it started. */
    public static <T extends Activity> T opens(Activity screen, int id, Class<T> type) {
        return Robolectric.buildActivity(type, clickStarts(screen, id, type)).setup().get();
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
