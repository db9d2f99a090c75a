/*
 * Turns one camera recording into the inputs the publish screen takes. onCreate checks the camera
 * permission and either records at once or waits for onRequestPermissionsResult. record hands off
 * to the device's capture activity. onActivityResult copies the returned clip into app storage,
 * writes the project file and thumbnail beside it, and opens PubActivity. A refusal, a capture
 * failure and every capture result all end in finish, so the activity closes once the flow is
 * over.
 */
package com.cn.lanberen.activity.pub;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.cn.lanberen.utils.ToastUtils;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Short-video recorder: records through the device's camera app, writes the compose project file
 * ({"video": clip path}) and a thumbnail (the clip's first frame, or a plain grey picture), then
 * opens PubActivity with from=video, project_json_path and svideo_thumbnail.
 */
public class AlivcSvideoRecordActivity extends Activity {
    /**
     * One request code serves both the permission request and the capture request. They come back
     * through different callbacks, so they cannot be confused.
     */
    private static final int REQUEST_VIDEO = 1;

    public static void startRecord(Context ctx) {
        Intent intent = new Intent(ctx, AlivcSvideoRecordActivity.class);
        // Android refuses to start an activity from a non-Activity context unless
        // FLAG_ACTIVITY_NEW_TASK is set.
        if (!(ctx instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance has already started the capture. Returning here avoids a second
        // one, and the first capture's result still arrives in onActivityResult.
        if (savedInstanceState != null) return;
        // An app that declares CAMERA may only start the camera app once it is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            record();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_VIDEO);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty grantResults means the request was interrupted, and it is handled as a refusal.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            record();
        } else {
            ToastUtils.showToast("请开启相机权限");
            finish();
        }
    }

    private void record() {
        try {
            // Catches the ActivityNotFoundException thrown when no app can handle the capture
            // intent.
            startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), REQUEST_VIDEO);
        } catch (RuntimeException e) {
            ToastUtils.showToast("无法打开相机");
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other case, including a cancelled capture or a result with no URI, goes straight to
        // finish.
        if (requestCode == REQUEST_VIDEO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                File dir = new File(getFilesDir(), "svideo");
                dir.mkdirs();
                // One timestamp names all three files so that a recording's files stay paired. For
                // example, now = 42 gives record_42.mp4, project_42.json and thumb_42.jpg.
                long now = System.currentTimeMillis();
                File clip = new File(dir, "record_" + now + ".mp4");
                File project = new File(dir, "project_" + now + ".json");
                File thumb = new File(dir, "thumb_" + now + ".jpg");
                // The clip is copied out of its content URI into app storage so that the later
                // steps, and PubActivity, can work with a plain file path.
                copy(getContentResolver().openInputStream(data.getData()), new FileOutputStream(clip));
                OutputStream out = new FileOutputStream(project);
                out.write(new JSONObject().put("video", clip.getPath()).toString().getBytes("UTF-8"));
                out.close();
                Bitmap frame = null;
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                try {
                    mmr.setDataSource(clip.getPath());
                    frame = mmr.getFrameAtTime(0);
                } catch (RuntimeException e) {
                    // no frame: the placeholder below
                }
                // Runs whether or not a frame was read.
                mmr.release();
                if (frame == null) {
                    // Fallback thumbnail of 360 by 640 pixels filled with dark grey, so that
                    // PubActivity always receives a thumbnail path.
                    frame = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
                    frame.eraseColor(Color.DKGRAY);
                }
                out = new FileOutputStream(thumb);
                frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.close();
                startActivity(new Intent(this, PubActivity.class)
                        .putExtra("from", "video")
                        .putExtra("project_json_path", project.getPath())
                        .putExtra("svideo_thumbnail", thumb.getPath()));
            } catch (Exception e) {
                // On any failure while copying or writing, PubActivity is not opened. Files
                // already written stay in the svideo folder.
                ToastUtils.showToast("视频保存失败");
            }
        }
        finish();
    }

    /**
     * Copies in to out in 64 KiB chunks until read reports the end of the stream, then closes both
     * streams.
     */
    private static void copy(InputStream in, OutputStream out) throws Exception {
        byte[] buf = new byte[64 * 1024];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        out.close();
    }
}
