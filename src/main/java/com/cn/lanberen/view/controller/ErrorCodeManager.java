/*
 * Lazily creates a single process-wide ErrorCodeManager that holds the application context.
 */
package com.cn.lanberen.view.controller;

import android.content.Context;

/**
 * 错误码管理
 */
public class ErrorCodeManager {
    private Context mContext;
    private static ErrorCodeManager codeManager;


    private ErrorCodeManager(Context mContext) {
        this.mContext = mContext.getApplicationContext();
    }

    public static ErrorCodeManager instance(Context context) {
        // Uses double-checked creation: the first caller's context is used, and contexts passed
        // later are ignored.
        if (codeManager == null) {
            synchronized (ErrorCodeManager.class) {
                if (codeManager == null) {
                    codeManager = new ErrorCodeManager(context);
                }
            }
        }
        return codeManager;
    }
}
