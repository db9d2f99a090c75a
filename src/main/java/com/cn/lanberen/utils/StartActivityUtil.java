package com.cn.lanberen.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cn.lanberen.constant.AppContast;
import com.cn.lanberen.model.message.IntegralResult;
import com.cn.lanberen.view.activity.guide.WelcomeActivity;

/**
 * Starts the app's screens with the extras each one reads.
 */
public class StartActivityUtil {

    private static void start(Context ctx, Intent intent) {
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }

    /** Opens a screen as the only one of the task (intro, splash and login never come back on Back). */
    private static void startAlone(Context ctx, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ctx.startActivity(intent);
    }

    public static void startWelCome(Context ctx) {
        startAlone(ctx, new Intent(ctx, WelcomeActivity.class));
    }

    public static void startLoginIndex(Context ctx) {
        startAlone(ctx, new Intent().setClassName(ctx, "com.cn.lanberen.view.activity.login.LoginIndexActivity"));
    }

    public static void startMainActivity(Context ctx, IntegralResult.IntegralBase.Integral integral) {
        Intent intent = new Intent().setClassName(ctx, "com.cn.lanberen.activity.main.TMainActivity");
        if (integral != null) {
            intent.putExtra(AppContast.PAGE_DATE, integral);
        }
        startAlone(ctx, intent);
    }
}
