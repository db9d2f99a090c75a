// Stand-in for the UMeng share SDK's share request: hands the text or link to the WeChat client
// with ACTION_SEND and reports the outcome on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb web;
    private String text;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        Throwable error = null;
        if (!UMShareAPI.isWeChatInstalled(activity)) {
            error = new Throwable("未安装客户端");
        } else {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // The UMeng SDK shares through the WeChat SDK and sends WEIXIN to chats and
            // WEIXIN_CIRCLE to Moments, while this stub ignores the platform.
            intent.setPackage(UMShareAPI.WECHAT_PACKAGE);
            if (web != null) {
                intent.putExtra(Intent.EXTRA_TEXT, web.getUrl());
                if (web.getTitle() != null) {
                    intent.putExtra(Intent.EXTRA_SUBJECT, web.getTitle());
                }
            } else {
                intent.putExtra(Intent.EXTRA_TEXT, text);
            }
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                error = e;
            }
        }
        if (callback == null) {
            return;
        }
        final Throwable failure = error;
        UMShareAPI.postToMain(new Runnable() {
            @Override
            public void run() {
                if (failure != null) {
                    callback.onError(platform, failure);
                } else {
                    // Reported as soon as WeChat opens, not when it returns.
                    callback.onStart(platform);
                    callback.onResult(platform);
                }
            }
        });
    }
}
