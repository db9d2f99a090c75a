package com.aliyun.common.utils;

import android.content.Context;
import android.widget.Toast;

/** Stand-in for the Aliyun demo's ToastUtil (not served): a short Toast. */
public class ToastUtil {

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
