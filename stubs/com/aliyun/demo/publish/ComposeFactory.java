/*
 * Composing is reduced to checking the project file on the caller's thread and then copying one
 * clip on a new thread, with every callback posted to the main looper.
 */
package com.aliyun.demo.publish;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.qupai.editor.AliyunICompose;
import com.aliyun.qupai.editor.AliyunIComposeCallBack;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the Aliyun demo's ComposeFactory (not served). Its composer reads the project file
 * {"video": "<recorded clip path>"} and copies that clip to the output path on a worker thread;
 * progress (0-100), completion and errors are reported on the main thread.
 */
public enum ComposeFactory {
    INSTANCE;

    public AliyunICompose getInstance() {
        return new Composer();
    }

    private static class Composer implements AliyunICompose {

        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public int init(Context context) {
            // The context is not used, and 0 is always returned.
            return 0;
        }

        @Override
        public int compose(String projectConfigPath, final String outputPath, final AliyunIComposeCallBack callback) {
            final File video;
            try {
                // Only the "video" key of the project file is read; unreadable or malformed JSON,
                // or a missing key, returns -1 before any thread starts or any callback fires.
                video = new File(new JSONObject(new String(read(projectConfigPath), "UTF-8")).getString("video"));
            } catch (Exception e) {
                return -1;
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        copy(video, new File(outputPath), callback);
                    } catch (Exception e) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onComposeError(-1);
                            }
                        });
                        return;
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onComposeCompleted();
                        }
                    });
                }
            }).start();
            return 0;
        }

        private void copy(File from, File to, final AliyunIComposeCallBack callback) throws Exception {
            long total = from.length(), done = 0;
            int last = -1;
            InputStream in = new FileInputStream(from);
            to.getParentFile().mkdirs();
            OutputStream out = new FileOutputStream(to);
            try {
                byte[] buf = new byte[64 * 1024];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                    done += n;
                    final int progress = (int) (done * 100 / total);
                    if (progress == last) continue;
                    last = progress;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onComposeProgress(progress);
                        }
                    });
                }
            } finally {
                in.close();
                out.close();
            }
        }

        private static byte[] read(String path) throws Exception {
            InputStream in = new FileInputStream(path);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) bytes.write(buf, 0, n);
            } finally {
                in.close();
            }
            return bytes.toByteArray();
        }
    }
}
