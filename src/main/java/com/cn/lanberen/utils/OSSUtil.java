package com.cn.lanberen.utils;

import android.content.Context;

import com.cn.lanberen.constant.AppContast;
import com.cn.lanberen.http.HttpFileUtil;
import com.cn.lanberen.http.HttpUtil;
import com.cn.lanberen.model.BaseUserBean;
import com.cn.lanberen.model.FileResult;
import com.cn.lanberen.view.controller.UserManager;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;

/**
 * Uploads a local picture the way the app's other uploads go: api/app/upload gives a presigned
 * URL, then HttpFileUtil PUTs the file there.
 */
public class OSSUtil {
    private static OSSUtil mInstance;
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private Context mContext;

    private OSSUtil(Context context) {
        this.mContext = context.getApplicationContext();
    }

    public static synchronized OSSUtil instance(Context context) {
        if (mInstance == null) {
            mInstance = new OSSUtil(context);
        }
        return mInstance;
    }

    /**
     * Asks for the upload URL on a background thread and waits for it (at most 10 s), returns the
     * stored path (prefix + the part from "/upload" up to "?") at once and uploads the file in the
     * background. Returns "" when no upload URL was given.
     */
    public String putImageViewforLocal(final String localPath, String userId) {
        String name = new File(localPath).getName();
        Map<String, String> body = new HashMap<>();
        body.put("suffix", name.substring(name.lastIndexOf(".") + 1));
        final Map<String, String> bodyMap = HttpUtil.getBodyMap("api/app/upload", body, userId);
        BaseUserBean user = new UserManager(mContext).getUser();
        final Map<String, String> header = new HashMap<>();
        header.put("authorization", TokenUtil.instance().getUserToken(userId, user.getAuthorization()));
        HttpUtil.instance(mContext);
        try {
            String json = executor.submit(new Callable<String>() {
                @Override
                public String call() {
                    return HttpUtil.mApiService.getFileData(bodyMap, header).blockingFirst();
                }
            }).get(10, TimeUnit.SECONDS);
            FileResult fileResult = new Gson().fromJson(json, FileResult.class);
            if (fileResult.getCode() != 1) {
                ToastUtils.showToast(fileResult.getMsg());
                return "";
            }
            String url = fileResult.getData().getUrl().get(0);
            HttpFileUtil.getInstance().uploadFile(url, localPath, new HttpFileUtil.DataCallBack() {
                @Override
                public void requestSuccess(String result) {
                }

                @Override
                public void requestFailure(Request request, IOException e) {
                    ToastUtils.showToast(AppContast.NET_ERROR);
                }
            });
            return fileResult.getData().getPrefix() + url.substring(url.indexOf("/upload"), url.indexOf("?"));
        } catch (Exception e) {
            ToastUtils.showToast(AppContast.NET_ERROR);
            return "";
        }
    }
}
