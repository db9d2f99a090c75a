/*
 * The public load methods pick a placeholder and a circle flag, and every one except the
 * resource-id branch of loadPlace funnels into display, which builds a cache key from source,
 * target size and shape. A cache hit is set at once; otherwise the placeholder is shown and a pool
 * thread decodes, optionally crops to a circle, caches and posts the bitmap back. The keys map
 * ties each view to its latest key, and the posted result is applied only while that key still
 * matches, so a reused view never shows an older request's image.
 */
package com.cn.lanberen.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import com.cn.lanberen.R;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Small async image loader: http(s) URLs through OkHttp and local file paths, decoded with
 * BitmapFactory sampled down to the view size, kept in a memory LruCache and set on the main
 * thread. The latest request of an ImageView wins.
 */
public class ImageLoader {
    /**
     * Lazily created by getInstance under the class lock; this one instance owns the pool, cache
     * and HTTP client.
     */
    private static ImageLoader mInstance;
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
    /**
     * Three worker threads, so at most three downloads or decodes run at once and further requests
     * wait in the queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    /** Latest request key per view; touched on the main thread only. */
    private final Map<ImageView, String> keys = new WeakHashMap<>();
    /**
     * Results are applied through this main-thread handler because views and the keys map are
     * touched only there.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Budget is one eighth of the maximum heap in bytes, e.g. a 256 MB heap gives 32 MB; sizeOf
     * counts each bitmap's bytes, so eviction follows memory used rather than entry count.
     */
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    public static synchronized ImageLoader getInstance() {
        if (mInstance == null) {
            mInstance = new ImageLoader();
        }
        return mInstance;
    }

    public void load(ImageView imageView, String url) {
        display(imageView, url, null, false);
    }

    public void load(ImageView imageView, String url, int placeholderRes) {
        display(imageView, url, imageView.getResources().getDrawable(placeholderRes), false);
    }

    /** Round avatar with the default head as placeholder. */
    public void loadHeader(ImageView imageView, String url) {
        display(imageView, url, imageView.getResources().getDrawable(R.drawable.ic_default_header), true);
    }

    /** Cover or banner image over a grey placeholder; a resource id is shown directly. */
    public void loadPlace(ImageView imageView, Object path) {
        // An Integer is a drawable resource id: it is set directly and the view's key is dropped,
        // so a pending load for this view no longer matches and cannot overwrite it.
        if (path instanceof Integer) {
            keys.remove(imageView);
            imageView.setImageResource((Integer) path);
            return;
        }
        // A null path stays null instead of going through toString, so display shows only the
        // opaque light-grey placeholder.
        display(imageView, path == null ? null : path.toString(), new ColorDrawable(0xFFEEEEEE), false);
    }

    /** Local picture cut to a circle. */
    public void loadPicCircle(ImageView imageView, String path) {
        display(imageView, path, null, true);
    }

    private void display(final ImageView iv, final String src, Drawable placeholder, final boolean circle) {
        // Size falls back from measured size to layout params to screen width, so a view not yet
        // laid out decodes at up to screen width.
        final int w = targetSize(iv.getWidth(), iv.getLayoutParams() == null ? 0 : iv.getLayoutParams().width);
        final int h = targetSize(iv.getHeight(), iv.getLayoutParams() == null ? 0 : iv.getLayoutParams().height);
        // Size and shape are part of the key, e.g. "a.jpg|300x300|c", so the same source at
        // another size or as a circle is cached separately.
        final String key = src + "|" + w + "x" + h + (circle ? "|c" : "");
        // Stored before any early return, so an older pending load for this view is invalidated
        // even when this request is empty or a cache hit.
        keys.put(iv, key);
        Bitmap cached = TextUtils.isEmpty(src) ? null : cache.get(key);
        if (cached != null) {
            iv.setImageBitmap(cached);
            return;
        }
        // A null placeholder clears the previous image rather than leaving it in place.
        iv.setImageDrawable(placeholder);
        // An empty source queues no work, so the placeholder is its final state.
        if (TextUtils.isEmpty(src)) return;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bm = null;
                try {
                    bm = decode(src, w, h);
                    // The crop runs on the worker thread, and the cropped bitmap is what gets
                    // cached, matching the "|c" key.
                    if (bm != null && circle) bm = circle(bm);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Any failure, network or decode, leaves bm null, so the view keeps its
                // placeholder and nothing is cached.
                if (bm == null) return;
                // Cached even when the view has moved on to another request, so a later request
                // with the same key gets a hit.
                cache.put(key, bm);
                final Bitmap result = bm;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the main thread; a view whose key was replaced or removed in the
                        // meantime ignores this result.
                        if (key.equals(keys.get(iv))) iv.setImageBitmap(result);
                    }
                });
            }
        });
    }

    /**
     * MATCH_PARENT and WRAP_CONTENT are negative, so such layout params fall through to the screen
     * width.
     */
    private int targetSize(int measured, int param) {
        if (measured > 0) return measured;
        if (param > 0) return param;
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    private Bitmap decode(String src, int w, int h) throws Exception {
        byte[] bytes;
        // Only http and https sources are downloaded; anything else is read as a file path.
        if (src.startsWith("http://") || src.startsWith("https://")) {
            Response response = client.newCall(new Request.Builder().url(src).build()).execute();
            try {
                // A non-success status or a missing body returns null, which display treats as no
                // image.
                if (!response.isSuccessful() || response.body() == null) return null;
                bytes = response.body().bytes();
            } finally {
                // Closing in finally releases the response even when reading the body throws.
                response.close();
            }
        } else {
            File file = new File(src.startsWith("file://") ? src.substring(7) : src);
            // The whole file is read into memory; a missing file makes FileInputStream throw, and
            // display's catch absorbs that.
            bytes = new byte[(int) file.length()];
            DataInputStream in = new DataInputStream(new FileInputStream(file));
            try {
                in.readFully(bytes);
            } finally {
                in.close();
            }
        }
        BitmapFactory.Options o = new BitmapFactory.Options();
        // This first pass reads only the dimensions and allocates no pixel memory.
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, o);
        int sample = 1;
        while (o.outWidth / (sample * 2) >= w && o.outHeight / (sample * 2) >= h) sample *= 2;
        o.inJustDecodeBounds = false;
        o.inSampleSize = sample;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, o);
    }

    private Bitmap circle(Bitmap src) {
        // The side is the shorter edge, e.g. 300x200 gives a 200x200 output.
        int size = Math.min(src.getWidth(), src.getHeight());
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        BitmapShader shader = new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix m = new Matrix();
        // Centres the source on the square, e.g. a 300x200 image shifts left by 50 px, cropping
        // evenly from both sides.
        m.setTranslate(-(src.getWidth() - size) / 2f, -(src.getHeight() - size) / 2f);
        shader.setLocalMatrix(m);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        new Canvas(out).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return out;
    }
}
