package org.devio.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.PermissionManager;

/** Stand-in for TakePhoto's TakePhoto interface (not served): picks images with the framework's intents. */
public interface TakePhoto {

    /** Picks up to {@code limit} images from the gallery (request code 1008). */
    void onPickMultiple(int limit);

    /** Takes a photo with the camera into {@code outPutUri}, a file Uri (request code 1003). */
    void onPickFromCapture(Uri outPutUri);

    /** Picks one image from the gallery (request code 1006). */
    void onPickFromGallery();

    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /** Told by the permission proxy before each pick; while WAIT the pick is skipped. */
    void permissionNotify(PermissionManager.TPermissionType type);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
