/*
 * Holds the banner answer: a code, a message, and data with one activity_h5 string plus a list of
 * banners. Each BannerBean has an image and two more h5 strings, activity_detail_h5 and slider_h5.
 * All fields are read-only after parsing.
 */
package com.cn.lanberen.model.activities;

import java.io.Serializable;
import java.util.List;

public class BannerResult implements Serializable {
    private int code;
    private String msg;
    private BannerBase data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public BannerBase getData() { return data; }

    public static class BannerBase implements Serializable {
        private String activity_h5;
        /**
         * Stays null unless the parsed answer fills it, so callers check it before iterating.
         */
        private List<BannerBean> list;

        public String getActivity_h5() { return activity_h5; }
        public List<BannerBean> getList() { return list; }

        public static class BannerBean implements Serializable {
            private String img;
            private String activity_detail_h5;
            private String slider_h5;

            public String getImg() { return img; }
            public String getActivity_detail_h5() { return activity_detail_h5; }
            public String getSlider_h5() { return slider_h5; }
        }
    }
}
