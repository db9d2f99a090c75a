// Stand-in for the UMeng share SDK's image media (a URL or a resource id).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    final Object source;

    public UMImage(Context context, String url) {
        source = url;
    }

    public UMImage(Context context, int resId) {
        source = resId;
    }
}
