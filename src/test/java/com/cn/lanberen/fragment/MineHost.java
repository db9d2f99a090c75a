package com.cn.lanberen.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.cn.lanberen.AppTestSupport;
import com.cn.lanberen.R;
import com.cn.lanberen.activity.base.BaseActivity;
import com.cn.lanberen.view.Base.BasePresenter;
import com.cn.lanberen.view.Base.IView;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** Test-only screen showing the Mine tab in its body (until the main screen comes in), and click helpers. */
public class MineHost extends BaseActivity<BasePresenter> implements IView {
    private static final List<MineFragment> opened = new ArrayList<>();

    /** The signed-in user's Mine tab once its profile shows. */
    public static MineHost open() throws Exception {
        MineHost host = Robolectric.buildActivity(MineHost.class).setup().get();
        AppTestSupport.waitUntil(() -> host.findViewById(R.id.tv_sign_in).isShown());
        return host;
    }

    /** Takes the tabs' fragments off EventBus, so later tests' events don't reach them. */
    public static void closeAll() {
        for (MineFragment mine : opened) EventBus.getDefault().unregister(mine);
        opened.clear();
    }

    /** Clicks, then idles so ButterKnife takes the next click. */
    public static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks and returns the Intent of the screen it started. */
    public static Intent clickStarts(Activity screen, int id, Class<?> expected) {
        click(screen, id);
        Intent started = AppTestSupport.nextStarted();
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

    @Override protected Context getContext() { return this; }
    @Override protected BasePresenter initPresenter() { return new BasePresenter(); }
    @Override protected IView initCallBack() { return this; }
    @Override protected void onLayout() { }
    @Override protected void initDate() { }

    @Override
    protected void initView() {
        MineFragment mine = new MineFragment();
        opened.add(mine);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_ac_body, mine).commitNow();
    }
}
