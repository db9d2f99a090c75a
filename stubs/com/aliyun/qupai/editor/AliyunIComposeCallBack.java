package com.aliyun.qupai.editor;

/** Stand-in for the Aliyun short-video editor's compose callback (not served). */
public interface AliyunIComposeCallBack {
    void onComposeError(int errorCode);

    void onComposeProgress(int progress);

    void onComposeCompleted();
}
