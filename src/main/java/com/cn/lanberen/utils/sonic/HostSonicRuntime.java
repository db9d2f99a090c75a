package com.cn.lanberen.utils.sonic;

import android.content.Context;
import android.util.Log;

import com.tencent.sonic.sdk.SonicRuntime;

/**
 * The app's side of the Sonic engine: it only receives the engine's log lines.
 */
public class HostSonicRuntime extends SonicRuntime {

    public HostSonicRuntime(Context context) {
        super(context);
    }

    @Override
    public void log(String tag, int level, String msg) {
        Log.println(level, tag, msg);
    }
}
