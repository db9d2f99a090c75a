// Stand-in for the UMeng share SDK entry point: WeChat presence check, share hand-off and a
// configured WeChat account (system properties stub.wechat.*) for sign-in.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final int ACTION_GET_INFO = 2;
    private static UMShareAPI instance;
    private UMShareConfig config;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return isWeChatInstalled(activity);
    }

    static boolean isWeChatInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    static void postToMain(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        // Unlike the UMeng SDK, which signs in through WeChat, this stub reads the account from
        // system properties and fails when stub.wechat.uid is unset.
        final String uid = System.getProperty("stub.wechat.uid");
        postToMain(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if (uid == null) {
                    listener.onError(platform, ACTION_GET_INFO, new Throwable("未授权"));
                    return;
                }
                Map<String, String> data = new HashMap<>();
                data.put("uid", uid);
                data.put("openid", uid);
                data.put("unionid", uid);
                data.put("name", System.getProperty("stub.wechat.name", ""));
                data.put("iconurl", System.getProperty("stub.wechat.iconurl", ""));
                data.put("gender", System.getProperty("stub.wechat.gender", ""));
                listener.onComplete(platform, ACTION_GET_INFO, data);
            }
        });
    }

    /**
     * Empty here, while the UMeng SDK passes the result on to the platform handler.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
