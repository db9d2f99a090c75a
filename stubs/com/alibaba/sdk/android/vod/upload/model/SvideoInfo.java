package com.alibaba.sdk.android.vod.upload.model;

/** Stand-in for the Aliyun VOD SvideoInfo (not served): title, description and category of a clip. */
public class SvideoInfo {

    private String title;
    private String desc;
    private Integer cateId;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setCateId(Integer cateId) {
        this.cateId = cateId;
    }
}
