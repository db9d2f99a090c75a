/*
 * Lets the banner widget load each image by passing the image view and path to the app's own
 * ImageLoader.loadPlace.
 */
package com.cn.lanberen.http;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

public class BannerImageLoder extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        com.cn.lanberen.utils.ImageLoader.getInstance().loadPlace(imageView, path);
    }
}
