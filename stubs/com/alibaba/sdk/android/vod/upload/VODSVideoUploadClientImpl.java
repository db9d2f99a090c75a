/*
 * Uploads to the endpoint named by the stub.vod.endpoint system property, with the security token
 * alone as Authorization and the STS key id and secret never read, whereas the real client uploads
 * to Aliyun VOD with the full STS credentials; it makes one attempt and never calls onUploadRetry,
 * onUploadRetryResume or onSTSTokenExpried.
 */
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.vod.upload.session.VodHttpClientConfig;
import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;

import java.io.File;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Stand-in for the Aliyun VOD short-video upload client (not served). It stores the clip and the
 * cover under a new video id with HTTP PUT to {@code <endpoint>vod/<id>.mp4} and
 * {@code <endpoint>vod/<id>.jpg} (header {@code Authorization: <securityToken>}), where endpoint is
 * the Java system property {@code stub.vod.endpoint} (a root URL ending in "/"). Callbacks come on
 * the main thread; nothing is delivered after release().
 */
public class VODSVideoUploadClientImpl implements VODSVideoUploadClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OkHttpClient client;
    private volatile boolean released;

    public VODSVideoUploadClientImpl(Context context) {
    }

    @Override
    public void init() {
        released = false;
    }

    @Override
    public void release() {
        released = true;
        if (client != null) client.dispatcher().cancelAll();
    }

    @Override
    public void uploadWithVideoAndImg(final VodSessionCreateInfo info, final VODSVideoUploadCallback callback) {
        VodHttpClientConfig config = info.getVodHttpClientConfig();
        client = new OkHttpClient.Builder()
                .connectTimeout(config.getConnectionTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(config.getSocketTimeout(), TimeUnit.MILLISECONDS)
                .writeTimeout(config.getSocketTimeout(), TimeUnit.MILLISECONDS)
                .build();
        final OkHttpClient http = client;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String endpoint = System.getProperty("stub.vod.endpoint");
                if (endpoint == null) {
                    fail(callback, "NoEndpoint", "stub.vod.endpoint is not set");
                    return;
                }
                String id = UUID.randomUUID().toString().replace("-", "");
                long total;
                try {
                    File video = new File(info.getVideoPath());
                    File image = new File(info.getImagePath());
                    total = video.length() + image.length();
                    String error = put(http, endpoint + "vod/" + id + ".mp4", video, "video/mp4", info.getSecurityToken());
                    if (error == null) {
                        // Progress is reported only once the whole clip is sent and again at the
                        // end, not as bytes go out as in the real client.
                        progress(callback, video.length(), total);
                        error = put(http, endpoint + "vod/" + id + ".jpg", image, "image/jpeg", info.getSecurityToken());
                    }
                    if (error != null) {
                        fail(callback, error, "upload refused");
                        return;
                    }
                } catch (Exception e) {
                    fail(callback, "UploadError", String.valueOf(e.getMessage()));
                    return;
                }
                progress(callback, total, total);
                final String videoId = id;
                final String imageUrl = endpoint + "vod/" + id + ".jpg";
                post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onUploadSucceed(videoId, imageUrl);
                    }
                });
            }
        }).start();
    }

    /** Returns null on success, else the HTTP status code as text. */
    private static String put(OkHttpClient http, String url, File file, String type, String token) throws Exception {
        Request request = new Request.Builder().url(url)
                .header("Authorization", String.valueOf(token))
                .put(RequestBody.create(MediaType.parse(type), file))
                .build();
        Response response = http.newCall(request).execute();
        try {
            return response.isSuccessful() ? null : String.valueOf(response.code());
        } finally {
            response.close();
        }
    }

    private void progress(final VODSVideoUploadCallback callback, final long uploaded, final long total) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onUploadProgress(uploaded, total);
            }
        });
    }

    private void fail(final VODSVideoUploadCallback callback, final String code, final String message) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onUploadFailed(code, message);
            }
        });
    }

    private void post(final Runnable r) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!released) r.run();
            }
        });
    }
}
