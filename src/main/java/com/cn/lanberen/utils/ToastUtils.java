/*
 * Shows short toasts from any thread. The display step runs at once on the main thread and is
 * otherwise posted to the main looper. The application context is used so that no activity is
 * held.
 */
package com.cn.lanberen.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.cn.lanberen.application.MyApplication;

/**
 * Toasts from any thread, on the application context.
 */
public class ToastUtils {

    public static void showToast(String text) {
        show(text, false);
    }

    /** The app's centred toast. */
    public static void showLanbeRenToast(String text) {
        show(text, true);
    }

    private static void show(final String text, final boolean center) {
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(MyApplication.getInstance(), text, Toast.LENGTH_SHORT);
                if (center) {
                    toast.setGravity(Gravity.CENTER, 0, 0);
                }
                toast.show();
            }
        };
        // A Toast needs a thread with a Looper, so background callers hand the work to the main
        // thread instead of creating the toast themselves.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
