package com.cn.lanberen.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.lanberen.AppTestSupport;
import com.cn.lanberen.R;
import com.cn.lanberen.activity.activities.ActivityH5Activity;
import com.cn.lanberen.activity.base.BaseActivity;
import com.cn.lanberen.constant.AppContast;
import com.cn.lanberen.constant.BaseUrl;
import com.cn.lanberen.model.event.UserInfoEvent;
import com.cn.lanberen.view.Base.BasePresenter;
import com.cn.lanberen.view.Base.IView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import backend.State;

public class FindFragmentTest extends AppTestSupport {

    /** A plain BaseActivity screen with the discover tab as its body. */
    public static class Host extends BaseActivity<BasePresenter> implements IView {
        @Override protected Context getContext() { return this; }
        @Override protected BasePresenter initPresenter() { return new BasePresenter(); }
        @Override protected IView initCallBack() { return this; }
        @Override protected void initView() { }
        @Override protected void initDate() { }
        @Override protected void onLayout() {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_ac_body, new FindFragment()).commit();
        }
    }

    private ActivityController<Host> host;
    private String token;

    private ViewPager open() throws Exception {
        signIn("10001");
        host = Robolectric.buildActivity(Host.class).setup();
        token = host.get().getHeader().get("authorization");
        ViewPager pager = (ViewPager) ((android.view.ViewGroup) host.get().findViewById(R.id.view_banner)).getChildAt(0);
        waitUntil(() -> pager.getChildCount() == 2);
        return pager;
    }

    @After
    public void closeHost() {
        if (host != null) host.destroy();
    }

    private static Intent h5(String page, int from) {
        Intent i = nextStarted();
        assertEquals(ActivityH5Activity.class.getName(), i.getComponent().getClassName());
        assertEquals(page, i.getStringExtra(AppContast.PAGE_DATE));
        assertEquals(from, i.getIntExtra(AppContast.PAGE_FROM, -1));
        return i;
    }

    @Test
    public void bannersAdvanceAndOpenTheirPagesWithToken() throws Exception {
        ViewPager pager = open();
        waitUntil(() -> ((ImageView) pager.getChildAt(1)).getDrawable() instanceof BitmapDrawable);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, pager.getCurrentItem());
        pager.getChildAt(0).performClick();
        h5("kung-h5/html/activity_detail.html?id=1&is_share=true&authorization=" + token, 0);
        pager.getChildAt(1).performClick();
        h5("kung-h5/html/slider.html?id=2&authorization=" + token, 0);
        host.get().findViewById(R.id.tv_find_activity).performClick();
        h5("kung-h5/html/activity_list.html?authorization=" + token, 0);

        Object seed = State.class.getField("seed").get(backend.state);
        Field banners = seed.getClass().getDeclaredField("banners");
        banners.setAccessible(true);
        ((List<?>) banners.get(seed)).remove(1);
        EventBus.getDefault().post(new UserInfoEvent());
        waitUntil(() -> pager.getAdapter().getCount() == 1);
    }

    @Test
    public void flightServiceOpensWithTitleAndToken() throws Exception {
        open();
        host.get().findViewById(R.id.tv_find_flight).performClick();
        Intent i = h5("m/#/index?authorization=" + token, 2);
        ActivityH5Activity page = Robolectric.buildActivity(ActivityH5Activity.class, i).setup().get();
        assertEquals("飞行", ((TextView) page.findViewById(R.id.base_title_title)).getText().toString());
        WebView web = page.findViewById(R.id.webView);
        assertEquals(BaseUrl.BASE_H5 + "m/#/index?authorization=" + token, shadowOf(web).getLastLoadedUrl());
    }
}
