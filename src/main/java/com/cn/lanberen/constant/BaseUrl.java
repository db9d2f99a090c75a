/*
 * Holds server addresses and request paths. The mode is RELEASE by default, and initAppConfig uses
 * it to pick the test or release host, filling BASE_URL, BASE_H5, BASE_URL_COUNTRY and
 * VIDEO_CATEID. setAppMode switches the mode and fills these fields again. The endpoint paths are
 * relative strings built from APP_URL or APP_URL_COUNTRY and carry no host. The H5 page addresses
 * are fixed once, when the class is initialised, from the BASE_H5 value in force at that moment.
 */
package com.cn.lanberen.constant;

public class BaseUrl {

    public static final String APP_URL = "api/app/";
    public static final String APP_URL_COUNTRY = "api/flight/app/";
    /**
     * These start empty and are overwritten by the static block below. Static initialisers run in
     * text order, so these assignments must stay above that block, or they would wipe the
     * configured values.
     */
    public static String BASE_URL = "";
    public static String BASE_URL_COUNTRY = "";
    public static String BASE_H5="";
    public static int VIDEO_CATEID;
    public static enum AppMode {
        TEST,RELEASE
    }

    /**
     * Declared before the static block so the first initAppConfig already sees RELEASE. If it were
     * moved below the block, the switch would read null and throw.
     */
    public static   AppMode myAppMode =AppMode.RELEASE;

    /**
     * Reassigns only the mutable host fields. The static final H5 strings below keep the host they
     * were built with.
     */
    public static void setAppMode(AppMode mode){
        myAppMode=mode;
        initAppConfig();
    }

    public static AppMode getAppMode(){
        return myAppMode;
    }

    static {
        initAppConfig();
    }
    /**
     * Sets each host field and VIDEO_CATEID from the mode. Every AppMode value has a case, so no
     * field is left at its empty start.
     */
    private static void initAppConfig(){
        switch (myAppMode){
            case TEST:

                BASE_URL = "https://test.app.example/" + "communicate/";
                BASE_H5= "https://test.app.example/";
                BASE_URL_COUNTRY = "https://test.app.example/";
                VIDEO_CATEID=1000009055;
                break;
            case RELEASE:
                BASE_URL = "https://service.app.example/" + "communicate/";
                BASE_H5= "https://service.app.example/";
                BASE_URL_COUNTRY = "https://service.app.example/";
                VIDEO_CATEID=1000009053;
                break;
        }
    }
    /**
     * Built once during class initialisation, after the static block. With the default mode each
     * one reads as the release BASE_H5 plus its path, e.g. BASE_H5 +
     * "kung-h5/html/agreement.html". A later setAppMode(TEST) does not change them.
     */
    public static final String USER_AGREEMENT = BASE_H5+"kung-h5/html/agreement.html";
    public static final String ABOUT_WE_H5 = BASE_H5+"kung-h5/html/aboutus.html";
    public static final String REPORT_H5 = BASE_H5+"kung-h5/html/complaint.html";
    /**
     * Ends with id=, so whatever is appended to it becomes the id parameter.
     */
    public static final String SHAREA_H5 = BASE_H5+"kung-share/detail.html?id=";
    public static final String SHAREA_AC_H5 = BASE_H5+"kung-share/index.html";

    /**
     * Relative path. FindFragment adds the authorization query to it and passes it on without a
     * host.
     */
    public static final String FLIGHT_URL = "m/#/index";

    public static final String Login = APP_URL+"login";
    public static final String LoginCode = APP_URL+"login/code";
    public static final String LoginThrid = APP_URL+"login/third";
    public static final String LabelList = APP_URL+"label/lists";
    public static final String GET_NVITE_CODE = APP_URL+"user/my/invite";
    public static final String UserAuthModify = APP_URL+"user/auth/modify";
    public static final String UserInviteAdd = APP_URL+"user/invite/add";
    public static final String Config = APP_URL+"config";
    public static final String COMMENT_PRAISE_URL = APP_URL + "feed/comment/praise";
    public static final String PUB_COMMENT_URL = APP_URL + "feed/comment/publish";
    public static final String GET_COMMENT_LIST_URL = APP_URL + "feed/comment/list";
    public static final String SHARE_URL = APP_URL + "feed/share";
    public static final String REPORT_URL = APP_URL + "feed/back/add";
    public static final String REPORT_LIST_URL = APP_URL + "feed/back/data/lists";
    public static final String LIKE_URL = APP_URL + "feed/like";
    public static final String DELETE_FEED_URL = APP_URL + "feed/delete";
    public static final String INDEX_RECOMMEND_URL = APP_URL+"feed/recommend";
    public static final String INDEX_FOLLOW_URL = APP_URL+"feed/follow";
    public static final String INDEX_MSG_URL = APP_URL+"msg/new";
    public static final String FOLLOW_URL = APP_URL+"user/relation/follow";
    public static final String OTHER_USER_FEED_URL = APP_URL+"user/other/feed";
    public static final String MY_FEED_LIST_URL = APP_URL + "user/my/feed";
    public static final String MY_LIKE_FEED_LIST_URL = APP_URL + "user/my/like/feed";
    public static final String MY_FANS_LIST_URL = APP_URL + "user/fans/lists";
    public static final String UPDATE_USER_INFO_URL = APP_URL + "user/perfect/information";
    /**
     * The two region paths use the APP_URL_COUNTRY prefix rather than APP_URL.
     */
    public static final String CITY_URL = APP_URL_COUNTRY + "region/city";
    public static final String COUNTRY_URL = APP_URL_COUNTRY + "region/country";
    public static final String BANNER_URL = APP_URL+"activity/slider";
    public static final String ACTIVITY_LIST_URL = APP_URL+"activity/lists";
    public static final String MY_USER_INFO_URL = APP_URL + "user/my/user";
    public static final String SIGN_URL = APP_URL + "user/sign/in";
    public static final String OTHER_USER_INFO_URL = APP_URL + "user/other/data";
    /**
     * Same path as OTHER_USER_INFO_URL. Likewise, IT_FOLLOW_LIST_URL matches OTHER_USER_FEED_URL
     * and VIDEO_STS_URL matches GET_VIDEO_STS_URL.
     */
    public static final String IT_INFO_URL = APP_URL + "user/other/data";
    public static final String IT_FOLLOW_LIST_URL = APP_URL + "user/other/feed";
    public static final String MY_FOLLOW_LIST_URL = APP_URL + "user/follow/lists";
    public static final String MSG_LIST_URL = APP_URL + "msg/all";
    public static final String PUB_URL = APP_URL + "feed";
    public static final String GET_VIDEO_STS_URL = APP_URL + "feed/video/sts";
    public static final String VIDEO_STS_URL = APP_URL + "feed/video/sts";
    public static final String UPDATE_PHONE_URL = APP_URL + "user/change-mobile";
    public static final String INTEGRAL_DETAIL_URL = APP_URL + "user/integral/lists";
    public static final String GET_FILE_DATE = APP_URL + "upload";
    public static final String MY_INVITE_LIST = APP_URL + "user/my/invite/lists";
}
