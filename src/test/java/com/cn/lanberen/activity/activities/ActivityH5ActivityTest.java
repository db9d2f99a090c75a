/*
 * Opens ActivityH5Activity through StartActivityUtil.startActivityH5 with user 10001 signed in.
 * Using Robolectric's WebView and package manager shadows, it checks which URL is loaded, which
 * title the from argument selects, and how sharing works. The share button is driven by calling
 * the WebViewClient's onPageFinished directly instead of loading a page.
 */
package com.cn.lanberen.activity.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.cn.lanberen.AppTestSupport;
import com.cn.lanberen.R;
import com.cn.lanberen.constant.AppContast;
import com.cn.lanberen.constant.BaseUrl;
import com.cn.lanberen.utils.StartActivityUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ActivityH5ActivityTest extends AppTestSupport {

    /** Starts the page as StartActivityUtil does and returns the screen. */
    private ActivityH5Activity open(String url, int from) {
        signIn("10001");
        StartActivityUtil.startActivityH5(RuntimeEnvironment.getApplication(), url, from);
        // Builds the screen from the intent the helper started, so its extras are the ones the app
        // itself produces.
        return Robolectric.buildActivity(ActivityH5Activity.class, nextStarted()).setup().get();
    }

    private static String title(ActivityH5Activity page) {
        return ((TextView) page.findViewById(R.id.base_title_title)).getText().toString();
    }

    @Test
    public void absolutePageOfTheAppHostLoadsAsGiven() {
        String url = BaseUrl.BASE_H5 + "kung-h5/html/slider.html?id=2&authorization=t";
        ActivityH5Activity page = open(url, 0);
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        // From value 0 gives this title, and an absolute URL on BASE_H5 is loaded unchanged.
        assertEquals("活动", title(page));
    }

    @Test
    public void relativePageLoadsOnTheH5Host() {
        // A relative path is prefixed with BASE_H5, and from value 1 selects the other title.
        ActivityH5Activity page = open("kung-h5/html/activity.html?authorization=t", 1);
        assertEquals(BaseUrl.BASE_H5 + "kung-h5/html/activity.html?authorization=t",
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("我的报名", title(page));
    }

    @Test
    public void sharablePageSharesItsActivityThroughWeChat() {
        String url = BaseUrl.BASE_H5 + "kung-h5/html/activity_detail.html?id=1&is_share=true";
        ActivityH5Activity page = open(url, 0);
        WebView web = page.findViewById(R.id.webView);
        View share = page.findViewById(R.id.iv_more);
        // A finished page without is_share=true keeps the share button hidden; only the sharable
        // URL shows it.
        shadowOf(web).getWebViewClient().onPageFinished(web, BaseUrl.BASE_H5 + "kung-h5/html/slider.html?id=2");
        assertEquals(View.GONE, share.getVisibility());
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertEquals(View.VISIBLE, share.getVisibility());

        share.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("tag");
        // id=1 from the page URL and user 10001 from signIn make up the link.
        String link = BaseUrl.SHAREA_AC_H5 + "?id=1&user_id=10001";
        assertEquals(link, sheet.getArguments().getString(AppContast.PAGE_DATE));
        View friend = sheet.getDialog().findViewById(R.id.tv_friend);
        friend.performClick();
        // With no com.tencent.mm package installed, the tap only shows this toast and starts
        // nothing.
        assertEquals("未检测到客户端，请安装客户端后再试", ShadowToast.getTextOfLatestToast());

        // Once the package is present, the same tap sends ACTION_SEND with the link as its text.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(page.getPackageManager()).installPackage(weChat);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        friend.performClick();
        Intent sent = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(link, sent.getStringExtra(Intent.EXTRA_TEXT));
    }
}
