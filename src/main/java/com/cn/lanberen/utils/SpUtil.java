/*
 * Wraps the private "lanberen" SharedPreferences file for string values. Writes and removals use
 * apply, so they show in memory at once and reach disk later. After clearPoint, getString returns
 * the caller's default.
 */
package com.cn.lanberen.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's SharedPreferences.
 */
public class SpUtil {
    private SharedPreferences sp;

    private SpUtil(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("lanberen", Context.MODE_PRIVATE);
    }

    /**
     * Each call makes a new wrapper. Because it uses the application context, no wrapper holds on
     * to an activity.
     */
    public static SpUtil instance(Context context) {
        return new SpUtil(context);
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void setString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void clearPoint(String key) {
        sp.edit().remove(key).apply();
    }
}
