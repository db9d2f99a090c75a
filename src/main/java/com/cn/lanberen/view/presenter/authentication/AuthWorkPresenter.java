/*
 * Starts picture capture and picking on behalf of an Activity passed in as the Context, and turns
 * what comes back into a file path. takePicture and startPic cast mContext to Activity and start
 * for a result with codes 0 and 1. The host handles the result and, for code 1, calls
 * handleImageOnKitKat or handleImageBeforeKitKat. Both resolve the Uri through a content query on
 * the DATA column and, when no readable path is found, copy the stream into the cache folder.
 */
package com.cn.lanberen.view.presenter.authentication;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.cn.lanberen.view.Base.BasePresenter;
import com.cn.lanberen.view.interfaces.authentication.IAuthWorkView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Work proof photo: starts the camera (request 0) or the gallery (request 1) for AuthWorkActivity
 * and turns a gallery result into a local file path.
 */
public class AuthWorkPresenter extends BasePresenter<IAuthWorkView> {
    private Context mContext;

    public AuthWorkPresenter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * The camera writes into file; the activity reads file's path when request 0 comes back.
     */
    public void takePicture(File file) {
        // Creates the target folder so that file can be written into it.
        file.getParentFile().mkdirs();
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Grants the camera app read and write access to the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        ((Activity) mContext).startActivityForResult(intent, 0);
    }

    public void startPic() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        ((Activity) mContext).startActivityForResult(intent, 1);
    }

    /**
     * Document, content and file Uris; a picture without a readable file path is copied to the
     * cache folder.
     */
    public String handleImageOnKitKat(Intent data) {
        Uri uri = data.getData();
        String path = null;
        if (DocumentsContract.isDocumentUri(mContext, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            // Media document ids have the form type:id, for example image:42; the part after the
            // colon, 42, is the row id queried in the MediaStore images table.
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                path = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Media._ID + "=?", new String[]{docId.split(":")[1]});
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                try {
                    // Download documents carry a numeric id that is appended to the public
                    // downloads Uri; a non-numeric id leaves path null, which leads to the cache
                    // copy.
                    path = getImagePath(ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                            Long.valueOf(docId)), null, null);
                } catch (NumberFormatException e) {
                    path = null;
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            path = getImagePath(uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            path = uri.getPath();
        }
        // A null or unreadable path leads to copyToCache, which returns an empty string if it also
        // fails, so the result here is a path or an empty string.
        return path != null && new File(path).canRead() ? path : copyToCache(uri);
    }

    public String handleImageBeforeKitKat(Intent data) {
        Uri uri = data.getData();
        String path = getImagePath(uri, null, null);
        return path != null && new File(path).canRead() ? path : copyToCache(uri);
    }

    private String getImagePath(Uri uri, String selection, String[] args) {
        String path = null;
        try {
            Cursor cursor = mContext.getContentResolver().query(uri, null, selection, args, null);
            if (cursor != null) {
                // getColumnIndex gives -1 when the result has no DATA column; the index >= 0 check
                // then leaves path null.
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (cursor.moveToFirst() && index >= 0) {
                    path = cursor.getString(index);
                }
                cursor.close();
            }
        } catch (Exception e) {
            path = null;
        }
        return path;
    }

    private String copyToCache(Uri uri) {
        try {
            InputStream in = mContext.getContentResolver().openInputStream(uri);
            if (in == null) return "";
            // The file name is the current time in milliseconds followed by .jpg.
            File file = new File(mContext.getCacheDir(), System.currentTimeMillis() + ".jpg");
            OutputStream out = new FileOutputStream(file);
            byte[] buf = new byte[8192];
            // read returns -1 at the end of the stream; the loop stops at any value that is not
            // above 0.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            in.close();
            out.close();
            return file.getPath();
        } catch (Exception e) {
            // Any failure while opening or copying gives an empty string instead of a path.
            return "";
        }
    }
}
