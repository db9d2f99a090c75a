// Stand-in for a VasSonic session without cache: when the client is ready it loads the URL, every
// resource comes from the network and there is never diff data.
package com.tencent.sonic.sdk;

import android.util.Log;

public class SonicSession {
    private static final String TAG = "SonicSession";
    /** Diff data handed to the page when nothing is cached. */
    private static final String NO_DIFF_DATA = "{}";

    private final String srcUrl;
    private final SonicRuntime runtime;
    private SonicSessionClient sessionClient;

    SonicSession(String srcUrl, SonicRuntime runtime) {
        this.srcUrl = srcUrl;
        this.runtime = runtime;
    }

    public boolean bindClient(SonicSessionClient client) {
        sessionClient = client;
        client.bindSession(this);
        return true;
    }

    public SonicSessionClient getSessionClient() {
        return sessionClient;
    }

    public void destroy() {
        runtime.log(TAG, Log.DEBUG, "destroy " + srcUrl);
        sessionClient = null;
    }

    void onClientReady() {
        if (sessionClient != null) {
            sessionClient.loadUrl(srcUrl, null);
        }
    }

    Object onClientRequestResource(String url) {
        return null;
    }

    void onClientPageFinished(String url) {
        runtime.log(TAG, Log.DEBUG, "page finished " + url);
    }

    void onWebReady(SonicDiffDataCallback callback) {
        callback.callback(NO_DIFF_DATA);
    }
}
