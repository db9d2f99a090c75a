/*
 * Drives the find tab of the main screen with Robolectric against the test backend and checks
 * where its banners and entry links send the user. open() shows the tab and waits for two banner
 * pages, then stores the screen and its authorization header in the fields. The helpers h5 and
 * page then read the next started intent, build the H5 screen it names, and report the URL that
 * screen's WebView loaded. Every test calls open() first, because the fields stay null until it
 * runs.
 */
package com.cn.lanberen.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ImageView;

import com.cn.lanberen.AppTestSupport;
import com.cn.lanberen.R;
import com.cn.lanberen.activity.activities.ActivityH5Activity;
import com.cn.lanberen.activity.main.TMainActivity;
import com.cn.lanberen.constant.AppContast;
import com.cn.lanberen.constant.BaseUrl;
import com.cn.lanberen.model.event.UserInfoEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import backend.State;

public class FindFragmentTest extends AppTestSupport {
    private static final String PARTNER = "https://partner.other.example/promo/summer.html?ref=app";
    private TMainActivity main;
    private String token;

    /**
     * Sets main and token for the test. The pager is the first child of view_banner, and the wait
     * for two children matches the two seeded banners.
     */
    private ViewPager open() throws Exception {
        main = openTab("10001", 1);
        token = main.getHeader().get("authorization");
        ViewPager pager = (ViewPager) ((android.view.ViewGroup) main.findViewById(R.id.view_banner)).getChildAt(0);
        waitUntil(() -> pager.getChildCount() == 2);
        return pager;
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> banners() throws Exception {
        // Reads the live banner list from the backend's seed by reflection, so changes the test
        // makes to it show up in later fetches. The field on the seed's class is not reachable by
        // normal access, so setAccessible is needed.
        Object seed = State.class.getField("seed").get(backend.state);
        Field banners = seed.getClass().getDeclaredField("banners");
        banners.setAccessible(true);
        return (List<Map<String, Object>>) banners.get(seed);
    }

    private static Intent h5(String page, int from) {
        // Takes the next started intent and checks that it opens ActivityH5Activity with the given
        // page and source. The default of -1 makes a missing PAGE_FROM fail the check instead of
        // reading as 0.
        Intent i = nextStarted();
        assertEquals(ActivityH5Activity.class.getName(), i.getComponent().getClassName());
        assertEquals(page, i.getStringExtra(AppContast.PAGE_DATE));
        assertEquals(from, i.getIntExtra(AppContast.PAGE_FROM, -1));
        return i;
    }

    /** The page that the intent opens. */
    private static ActivityH5Activity page(Intent i) {
        // setup() runs create through resume, so the WebView has been told its URL by the time the
        // activity is returned.
        return Robolectric.buildActivity(ActivityH5Activity.class, i).setup().get();
    }

    private static String loaded(ActivityH5Activity page) {
        // The shadow records the last URL passed to the WebView, which is the page the screen
        // really shows.
        return shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void bannersAdvanceAndOpenTheirPagesWithTokenOnlyOnTheAppsHost() throws Exception {
        // The second banner is rewritten before open() so that the very first fetch already
        // carries the partner URL.
        banners().get(1).put("slider_h5", PARTNER);
        ViewPager pager = open();
        // Waits for the second page's image to decode, and then five seconds of main-looper time
        // let the auto-advance move the pager to item 1.
        waitUntil(() -> ((ImageView) pager.getChildAt(1)).getDrawable() instanceof BitmapDrawable);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, pager.getCurrentItem());
        pager.getChildAt(0).performClick();
        // A banner on the app's own H5 host gets the page path with id, share flag and the user's
        // authorization appended, and a source of 0.
        h5(BaseUrl.BASE_H5 + "kung-h5/html/activity_detail.html?id=1&is_share=true&authorization=" + token, 0);
        pager.getChildAt(1).performClick();
        // The partner URL passes through unchanged, without a token, and is also the exact URL the
        // WebView loads.
        assertEquals(PARTNER, loaded(page(h5(PARTNER, 0))));
        main.findViewById(R.id.tv_find_activity).performClick();
        h5(BaseUrl.BASE_H5 + "kung-h5/html/activity_list.html?authorization=" + token, 0);

        // Removing a banner and posting UserInfoEvent makes the tab fetch again, so the adapter
        // count drops from 2 to 1.
        banners().remove(1);
        EventBus.getDefault().post(new UserInfoEvent());
        waitUntil(() -> pager.getAdapter().getCount() == 1);
    }

    @Test
    public void flightServiceOpensWithTitleAndToken() throws Exception {
        open();
        main.findViewById(R.id.tv_find_flight).performClick();
        // The flight entry passes a relative page with source 2. The screen titles it "飞行" and
        // loads it with BASE_H5 put in front.
        ActivityH5Activity page = page(h5("m/#/index?authorization=" + token, 2));
        assertEquals("飞行", text(page, R.id.base_title_title));
        assertEquals(BaseUrl.BASE_H5 + "m/#/index?authorization=" + token, loaded(page));
    }
}
