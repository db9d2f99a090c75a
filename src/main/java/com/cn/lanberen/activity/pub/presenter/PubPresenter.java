/*
 * Sends the requests behind publishing a feed post: fetching video upload credentials, fetching an
 * upload target for an image, uploading image files, and posting the post itself. Each API request
 * body is built by HttpUtil.getBodyMap from an endpoint path, the parameters and the stored user
 * id, and is sent with the stored header map. Each result is routed to the IPubView held as mView.
 * A reply counts as success only when its code is 1. Otherwise the view gets a failure callback
 * and a toast with the server message, or the network error text when the request itself fails.
 */
package com.cn.lanberen.activity.pub.presenter;

import android.content.Context;

import com.cn.lanberen.activity.pub.view.IPubView;
import com.cn.lanberen.constant.AppContast;
import com.cn.lanberen.http.HttpFileUtil;
import com.cn.lanberen.http.HttpUtil;
import com.cn.lanberen.http.MyObserver;
import com.cn.lanberen.model.FileResult;
import com.cn.lanberen.model.pub.PubResult;
import com.cn.lanberen.model.pub.VideoStsResult;
import com.cn.lanberen.utils.ToastUtils;
import com.cn.lanberen.view.Base.BasePresenter;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.devio.takephoto.model.TImage;

public class PubPresenter extends BasePresenter<IPubView> {


    private Context mContext;

    /**
     * User id passed to every getBodyMap call in this class.
     */
    private String userId;
    /**
     * Header map sent with each API service request; the file upload in uploadHeader does not use
     * it.
     */
    private Map<String, String> header;


    public PubPresenter(Context context, String userId, Map<String, String> header) {
        mContext = context;
        this.userId = userId;
        this.header = header;
    }


    /**
     * 发布动态消息
     */
    public void postPublic(String content, String location, String longitude, String latitude, String videoId, String images) {
        // Every argument goes into the map as given, including nulls such as a missing video id or
        // image list, since HashMap accepts null values.
        Map<String, String> map = new HashMap<>();
        map.put("content", content);
        map.put("location", location);
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("videoId", videoId);
        map.put("images", images);
        Map<String, String> bodyMap = HttpUtil.getBodyMap("api/app/feed", map, userId);
        HttpUtil.instance(mContext).loadDateForNet(PubResult.class,
                HttpUtil.mApiService.requesPubFeedList(bodyMap, header)
                , new MyObserver<PubResult>() {
                    @Override
                    protected void onSuccess(PubResult pubResult) {
                        // getData() is read only on this branch, where code 1 marks the post as
                        // accepted; its integral list is handed to the view.
                        if (pubResult.getCode() == 1) {
                            mView.pubSuccess(pubResult.getData().getIntegral());
                        } else {
                            mView.pubFail();
                            ToastUtils.showToast(pubResult.getMsg());

                        }
                    }

                    @Override
                    protected void onFail(String e) {
                        // A request that never got a reply reaches the view through the same
                        // pubFail as a rejected post.
                        mView.pubFail();
                        ToastUtils.showToast(AppContast.NET_ERROR);

                    }
                });
    }

    /**
     * 获取视频上传所需的凭证
     */
    public void getVideoSts() {
        // The endpoint takes no parameters beyond the user id, so null is passed as the parameter
        // map.
        Map<String, String> bodyMap = HttpUtil.getBodyMap("api/app/feed/video/sts", null, userId);
        HttpUtil.instance(mContext).loadDateForNet(VideoStsResult.class,
                HttpUtil.mApiService.requestVideoSts(bodyMap, header)
                , new MyObserver<VideoStsResult>() {
                    @Override
                    protected void onSuccess(VideoStsResult videoStsResult) {
                        if (videoStsResult.getCode() == 1) {
                            mView.getVideoSuccess(videoStsResult.getData());
                        } else {
                            // A failed credential fetch also reports through pubFail, so the view
                            // cannot tell it apart from a failed post.
                            mView.pubFail();
                            ToastUtils.showToast(videoStsResult.getMsg());

                        }
                    }

                    @Override
                    protected void onFail(String e) {
                        mView.pubFail();
                        ToastUtils.showToast(AppContast.NET_ERROR);

                    }
                });
    }


    /**
     * 获取图片上传地址和URL
     */
    public void getFileData(String suffix) {
        // suffix is the only parameter; the returned FileData goes to getFileInfoSuccess for the
        // upload that follows.
        Map<String, String> map = new HashMap<>();
        map.put("suffix", suffix);
        Map<String, String> bodyMap = HttpUtil.getBodyMap("api/app/upload", map, userId);
        HttpUtil.instance(mContext).loadDateForNet(FileResult.class,
                HttpUtil.mApiService.getFileData(bodyMap, header)
                , new MyObserver<FileResult>() {
                    @Override
                    protected void onSuccess(FileResult fileResult) {
                        // A non-1 code or a network failure shows a toast and reports pushImgFail,
                        // as a failed upload does.
                        if (fileResult.getCode() == 1) {
                            mView.getFileInfoSuccess(fileResult.getData());
                        } else {
                            mView.pushImgFail();
                            ToastUtils.showToast(fileResult.getMsg());
                        }
                    }

                    @Override
                    protected void onFail(String e) {
                        mView.pushImgFail();
                        ToastUtils.showToast(AppContast.NET_ERROR);

                    }
                });
    }

    /**
     * 上传图片的方法
     */
    public void uploadPic(List<String> urls, List<TImage> data) {
        // Pairs the lists by index: urls.get(i) receives the compressed file of data.get(i). data
        // must have at least as many entries as urls, or data.get(i) throws
        // IndexOutOfBoundsException; extra entries in data are ignored. With three urls, three
        // independent uploads start and report in whatever order they finish.
        for (int i = 0; i < urls.size(); i++)
            uploadHeader(urls.get(i), data.get(i).getCompressPath());
    }

    /**
     * Uploads the file at filePath to url through HttpFileUtil without the header map; the
     * response string is not read.
     */
    public void uploadHeader(String url, String filePath) {
        // pushImgSuccess or pushImgFail fires once per file, not once per batch.
        HttpFileUtil.getInstance().uploadFile(url, filePath, new HttpFileUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                mView.pushImgSuccess();

            }

            @Override
            public void requestFailure(Request request, IOException e) {
                mView.pushImgFail();
                ToastUtils.showToast(AppContast.NET_ERROR);

            }
        });
    }
}
