/*
 * Callbacks through which a user-info view receives file info, the outcome of an image upload, and
 * the update result with its UpIntegral payload.
 */
package com.cn.lanberen.activity.mine.view;

import com.cn.lanberen.model.FileResult;
import com.cn.lanberen.model.mine.UpInfoResult;
import com.cn.lanberen.view.Base.IView;

public interface IUserInfoView extends IView {
    /**
     * 获取文件信息
     */
    void getFileInfoSuccess(FileResult.FileData data);

    /**
     * 上传成功
     */
    void pushImgSuccess();


    /**
     * 上传失败
     */
    void pushImgFail();


    /**
     * 更新成功
     */
    void updateSuccess(UpInfoResult.UpIntegral result);
}
