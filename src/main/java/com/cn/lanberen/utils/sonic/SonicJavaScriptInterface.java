package com.cn.lanberen.utils.sonic;

import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.tencent.sonic.sdk.SonicDiffDataCallback;

/**
 * Page script reaches this as "sonic". Calls arrive on a WebView background thread, so answers go
 * back to the page through the WebView's own thread.
 */
public class SonicJavaScriptInterface {

    public static final String PARAM_LOAD_URL_TIME = "loadUrlTime";

    private final SonicSessionClientImpl sessionClient;
    private final Intent intent;

    public SonicJavaScriptInterface(SonicSessionClientImpl sessionClient, Intent intent) {
        this.sessionClient = sessionClient;
        this.intent = intent;
    }

    /**
     * Calls the page function named jsCallbackFuncName with the session's diff data (a JSON object).
     */
    @JavascriptInterface
    public void getDiffData(final String jsCallbackFuncName) {
        sessionClient.getDiffData(new SonicDiffDataCallback() {
            @Override
            public void callback(final String resultData) {
                final WebView webView = sessionClient.getWebView();
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl("javascript:" + jsCallbackFuncName + "(" + resultData + ")");
                    }
                });
            }
        });
    }

    /**
     * Load timing for page script, e.g. {"loadUrlTime":1700000000000}.
     */
    @JavascriptInterface
    public String getPerformance() {
        return "{\"" + PARAM_LOAD_URL_TIME + "\":" + intent.getLongExtra(PARAM_LOAD_URL_TIME, -1) + "}";
    }
}
