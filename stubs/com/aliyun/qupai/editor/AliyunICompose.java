package com.aliyun.qupai.editor;

import android.content.Context;

/**
 * Stand-in for the Aliyun short-video editor's compose interface (not served). The project file is
 * JSON: {"video": "/absolute/path/of/the/recorded/clip.mp4"}.
 */
public interface AliyunICompose {

    int init(Context context);

    /** Writes the project's clip to outputPath; 0 when started, non-zero when the project file is unreadable. */
    int compose(String projectConfigPath, String outputPath, AliyunIComposeCallBack callback);
}
