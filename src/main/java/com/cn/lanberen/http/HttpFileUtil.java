/*
 * Sends a file's bytes as an HTTP PUT through one shared OkHttpClient and reports the outcome on
 * the main thread. uploadFile enqueues the call on OkHttp's worker threads. Each response or
 * failure leads to exactly one of requestSuccess or requestFailure, posted through a main-looper
 * Handler. A non-2xx status counts as a failure.
 */
package com.cn.lanberen.http;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads a file with a PUT of its bytes to a presigned URL. Callbacks run on the main thread.
 */
public class HttpFileUtil {
    /**
     * Created lazily by the synchronized getInstance, so all callers share one client and its
     * connection pool.
     */
    private static HttpFileUtil mInstance;
    /**
     * Writes get 120 seconds, twice the connect and read limits.
     */
    private OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(120, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public interface DataCallBack {
        /**
         * Runs on the main thread; any exception it throws is printed and dropped, never routed to
         * requestFailure.
         */
        void requestSuccess(String result) throws Exception;

        void requestFailure(Request request, IOException e);
    }

    public static synchronized HttpFileUtil getInstance() {
        if (mInstance == null) {
            mInstance = new HttpFileUtil();
        }
        return mInstance;
    }

    /**
     * The body has no Content-Type, so a URL signed without one matches.
     */
    public void uploadFile(String url, String filePath, final DataCallBack callBack) {
        final Request request = new Request.Builder()
                .url(url)
                .put(RequestBody.create(null, new File(filePath)))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failure(request, e, callBack);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read in full before the status check, and an absent body reads as an
                // empty string; on a failing status this text is discarded.
                final String body = response.body() == null ? "" : response.body().string();
                if (!response.isSuccessful()) {
                    // For example, a 403 reaches requestFailure with the message "HTTP 403", and
                    // the response body is not passed on.
                    failure(request, new IOException("HTTP " + response.code()), callBack);
                    return;
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            callBack.requestSuccess(body);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    private void failure(final Request request, final IOException e, final DataCallBack callBack) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Posted to the main looper like the success path, so both callbacks may touch
                // views.
                callBack.requestFailure(request, e);
            }
        });
    }
}
