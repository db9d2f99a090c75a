// Stand-in for the VasSonic host runtime: the host gives a Context and a log sink.
package com.tencent.sonic.sdk;

import android.content.Context;

public abstract class SonicRuntime {
    private final Context context;

    public SonicRuntime(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** level is an android.util.Log priority. */
    public abstract void log(String tag, int level, String msg);
}
