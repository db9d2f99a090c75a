/*
 * Callbacks PubPresenter delivers to the publish screen: one success per request kind, pubFail for
 * both post and video-credential failures, and pushImgFail for both upload-target and image-upload
 * failures.
 */
package com.cn.lanberen.activity.pub.view;

import com.cn.lanberen.model.FileResult;
import com.cn.lanberen.model.pub.PubResult;
import com.cn.lanberen.model.pub.VideoStsResult;
import com.cn.lanberen.view.Base.IView;

import java.util.List;

public interface IPubView extends IView {
    void pubSuccess(List<PubResult.PubResultBean.IntegralBean> integralBeans);

    void pubFail();

    void getFileInfoSuccess(FileResult.FileData data);

    void getVideoSuccess(VideoStsResult.VideoSts videoSts);

    void pushImgSuccess();

    void pushImgFail();
}
