// Stand-in for the VasSonic session client: the WebView side of a session.
package com.tencent.sonic.sdk;

import android.os.Bundle;

public abstract class SonicSessionClient {
    private SonicSession session;

    public void bindSession(SonicSession session) {
        this.session = session;
    }

    public void clientReady() {
        session.onClientReady();
    }

    /** A WebResourceResponse to answer from, or null to let the WebView fetch the resource. */
    public Object requestResource(String url) {
        return session.onClientRequestResource(url);
    }

    public void pageFinish(String url) {
        session.onClientPageFinished(url);
    }

    public void getDiffData(SonicDiffDataCallback callback) {
        session.onWebReady(callback);
    }

    /** extraData may be null. */
    public abstract void loadUrl(String url, Bundle extraData);
}
