// Stand-in for the UMeng share SDK's SHARE_MEDIA platform enum (only the platforms the app uses).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE
}
