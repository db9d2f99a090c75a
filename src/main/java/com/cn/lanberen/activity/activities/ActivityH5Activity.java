/*
 * Shows a web page inside the base screen frame and serves its resource requests through a Sonic
 * session. The base onCreate calls onLayout first, which builds webUrl, opens the session and
 * binds a client, then inflates the body so webView is bound. It then calls initView, which sets
 * the title, installs the WebView client and settings, and either hands the WebView to the session
 * client or loads the URL directly. The hardware back key and the title-bar back area both step
 * back through web history, except on pages whose URL contains "success". Each finished page whose
 * URL carries "is_share=true" shows a share icon. onDestroy releases the session.
 */
package com.cn.lanberen.activity.activities;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.cn.lanberen.R;
import com.cn.lanberen.activity.base.BaseActivity;
import com.cn.lanberen.constant.AppContast;
import com.cn.lanberen.constant.BaseUrl;
import com.cn.lanberen.utils.sonic.HostSonicRuntime;
import com.cn.lanberen.utils.sonic.SonicJavaScriptInterface;
import com.cn.lanberen.utils.sonic.SonicSessionClientImpl;
import com.cn.lanberen.view.Base.BasePresenter;
import com.cn.lanberen.view.Base.IView;
import com.cn.lanberen.view.customview.dialog.ShareH5Fragment;
import com.tencent.sonic.sdk.SonicConfig;
import com.tencent.sonic.sdk.SonicEngine;
import com.tencent.sonic.sdk.SonicSession;
import com.tencent.sonic.sdk.SonicSessionConfig;

/**
 * Shows an H5 page (the PAGE_DATE link, or BASE_H5 plus the PAGE_DATE path) in a WebView loaded
 * through a Sonic session, with an optional share button.
 */
public class ActivityH5Activity extends BaseActivity<BasePresenter> implements IView {

    /**
     * Bound by ButterKnife inside setBody, so it stays null until onLayout has run; initView and
     * every later use rely on that order.
     */
    @BindView(R.id.webView)
    WebView webView;
    /**
     * Created in initSonic and set to null in onDestroy; the WebView callbacks check for null
     * because they can still fire after the session is gone.
     */
    private SonicSession sonicSession;
    /**
     * Assigned in initSonic; initWebView loads webUrl directly only while this is null.
     */
    private SonicSessionClientImpl sonicSessionClient = null;
    private String webUrl;
    /**
     * Holds the last finished page URL that contained "is_share=true"; showShare reads the id from
     * it.
     */
    private String currentUrl;

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected BasePresenter initPresenter() {
        return new BasePresenter();
    }

    @Override
    protected IView initCallBack() {
        return this;
    }

    @Override
    protected void onLayout() {
        // Must be set before initSonic, which opens the session for this URL. An http(s) link is
        // loaded as it is; a path gets BASE_H5 in front, and a missing PAGE_DATE appends "null".
        String page = getIntent().getStringExtra(AppContast.PAGE_DATE);
        webUrl = URLUtil.isNetworkUrl(page) ? page : BaseUrl.BASE_H5 + page;
        initSonic();
        // Inflates the body and binds webView; this has to happen before initView touches the
        // WebView.
        setBody(R.layout.activity_h5);
    }

    @Override
    protected void initDate() {

    }

    @Override
    protected void initView() {
        // A PAGE_FROM of 0, or no extra at all, gives the first title, 1 gives the second, and any
        // other value gives the third.
        if (getIntent().getIntExtra(AppContast.PAGE_FROM, 0) == 0){
            setTitle("活动");
        }else if (getIntent().getIntExtra(AppContast.PAGE_FROM, 0) == 1){
            setTitle("我的报名");
        }else{
            setTitle("飞行");
        }

        initWebView();
        // Replaces the base frame's plain finish listener, so the title-bar back area follows the
        // same history rule as the hardware back key.
        setFinished(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack();
            }
        });
    }

    //点击返回上一页面而不是退出浏览器
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Pages whose URL contains "success" are not stepped back from, so back falls through to
        // onBackPressed and then to onBack, which finishes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack() && !webView.getUrl().contains("success")) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onBack() {
        // Same rule as onKeyDown: go back in web history when possible, unless the current URL
        // contains "success"; otherwise close the screen.
        if (webView.canGoBack() && !webView.getUrl().contains("success")) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    private void initWebView() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                Log.d("webUrl------------>>>>>", url);
                Log.d("webTitle---------->>>>>", view.getTitle());
                super.onPageFinished(view, url);
                // Tells the session client that loading has ended so the session can finish its
                // own bookkeeping for this URL.
                if (sonicSession != null) {
                    sonicSession.getSessionClient().pageFinish(url);
                }

                // The icon is reset on every finished page, so it shows only while the current
                // page asks for sharing.
                if (url.contains("is_share=true")) { //js判断，在activity，有分享按钮
                    currentUrl = url;
                    setRightIcon(R.drawable.icon_ac_share, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showShare();
                        }
                    });
                } else {
                    setRightGone();
                }
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // The request-object overload forwards to the string overload, so every API level
                // takes one interception path.
                return shouldInterceptRequest(view, request.getUrl().toString());
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Returns the session's response for this URL; a null result lets the WebView
                // fetch the resource itself.
                if (sonicSession != null) {
                    return (WebResourceResponse) sonicSession.getSessionClient().requestResource(url);
                }
                return null;
            }
        });
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Removes a JavaScript bridge name that some older WebView versions register by default.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        Intent intent = new Intent();
        // Passes the time loading started to the JavaScript interface through this intent's
        // extras.
        intent.putExtra("loadUrlTime", System.currentTimeMillis());
        // Page scripts reach this interface under the name "sonic".
        webView.addJavascriptInterface(new SonicJavaScriptInterface(sonicSessionClient, intent), "sonic");

        // init webview settings
        webSettings.setAllowContentAccess(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        // Once the WebView is bound, clientReady lets the session start delivering the page.
        // initSonic either sets the client or throws, so the direct load runs only when no client
        // exists.
        if (sonicSessionClient != null) {
            sonicSessionClient.bindWebView(webView);
            sonicSessionClient.clientReady();
        } else {
            webView.loadUrl(webUrl);
        }
    }

    //分享
    private void showShare() {
        String shareUrl;
        // Requires "?id=" to appear before "&is_share" in currentUrl, or substring throws.
        // Example: ".../detail?id=12&is_share=true" with user 7 gives SHAREA_AC_H5 +
        // "?id=12&user_id=7".
        shareUrl = BaseUrl.SHAREA_AC_H5 + currentUrl.substring(currentUrl.indexOf("?id="), currentUrl.indexOf("&is_share")) + "&user_id=" + getUserId_2();
        ShareH5Fragment shareH5Fragment = new ShareH5Fragment();
        Bundle bundle = new Bundle();
        bundle.putString(AppContast.PAGE_DATE, shareUrl);
        shareH5Fragment.setArguments(bundle);
        // Hands the share link to the dialog under the PAGE_DATE key.
        shareH5Fragment.show(getSupportFragmentManager(), "tag");
    }

    private void initSonic() {
        // Creates the engine only while no instance exists; later screens reuse that one engine.
        if (!SonicEngine.isGetInstanceAllowed()) {
            SonicEngine.createInstance(new HostSonicRuntime(getApplication()), new SonicConfig.Builder().build());
        }

        SonicSessionConfig.Builder sessionConfigBuilder = new SonicSessionConfig.Builder();
        // The session is keyed by webUrl, which is why onLayout has to set webUrl first.
        sonicSession = SonicEngine.getInstance().createSession(webUrl, sessionConfigBuilder.build());
        if (null == sonicSession) {
            // Fails the screen's creation outright rather than continuing without a session.
            throw new UnknownError("create session fail!");
        }
        // Creates the client, stores it in the field and binds it to the session in one
        // expression.
        sonicSession.bindClient(sonicSessionClient = new SonicSessionClientImpl());
    }

    @Override
    protected void onDestroy() {
        if (null != sonicSession) {
            // Destroyed before super.onDestroy, and the field is set to null so late WebView
            // callbacks skip the session.
            sonicSession.destroy();
            sonicSession = null;
        }
        super.onDestroy();
    }


}
