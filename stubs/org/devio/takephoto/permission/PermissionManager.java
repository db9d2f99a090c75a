package org.devio.takephoto.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for TakePhoto's PermissionManager (not served): picks need storage, capture also the
 * camera; missing ones are requested with request code 2000.
 */
public class PermissionManager {

    public enum TPermissionType {
        GRANTED, DENIED, WAIT, NOT_NEED, ONLY_CAMERA_DENIED, ONLY_STORAGE_DENIED
    }

    private static final int REQUEST_CODE = 2000;

    public static TPermissionType checkPermission(TContextWrap contextWrap, Method method) {
        String name = method.getName();
        // Only these three method names need permissions in this stub, while the TakePhoto library
        // also checks the crop variants such as onPickFromGalleryWithCrop; here those variants
        // return NOT_NEED and ask for nothing.
        if (!name.equals("onPickMultiple") && !name.equals("onPickFromGallery") && !name.equals("onPickFromCapture")) {
            return TPermissionType.NOT_NEED;
        }
        List<String> needed = new ArrayList<>();
        needed.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (name.equals("onPickFromCapture")) needed.add(Manifest.permission.CAMERA);
        Activity activity = contextWrap.getActivity();
        List<String> missing = new ArrayList<>();
        for (String p : needed) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        }
        if (missing.isEmpty()) return TPermissionType.GRANTED;
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        return TPermissionType.WAIT;
    }

    public static TPermissionType onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) return TPermissionType.WAIT;
        if (grantResults.length == 0) return TPermissionType.DENIED;
        boolean camera = true, storage = true;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) continue;
            if (Manifest.permission.CAMERA.equals(permissions[i])) camera = false;
            else storage = false;
        }
        if (camera && storage) return TPermissionType.GRANTED;
        if (camera) return TPermissionType.ONLY_STORAGE_DENIED;
        if (storage) return TPermissionType.ONLY_CAMERA_DENIED;
        return TPermissionType.DENIED;
    }

    /** GRANTED repeats the waiting call through the proxy; a denial is reported with takeFail. */
    public static void handlePermissionsResult(Activity activity, TPermissionType type, InvokeParam invokeParam,
                                               TakePhoto.TakeResultListener listener) {
        switch (type) {
            case GRANTED:
                if (invokeParam == null) return;
                try {
                    invokeParam.getMethod().invoke(invokeParam.getProxy(), invokeParam.getArgs());
                } catch (Exception e) {
                    listener.takeFail(null, "调用失败");
                }
                break;
            case DENIED:
                listener.takeFail(null, "没有获取到相机和存储权限");
                break;
            case ONLY_CAMERA_DENIED:
                listener.takeFail(null, "没有获取到相机权限");
                break;
            case ONLY_STORAGE_DENIED:
                listener.takeFail(null, "没有获取到存储权限");
                break;
            default:
                break;
        }
    }
}
