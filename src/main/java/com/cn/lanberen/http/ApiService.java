/*
 * Declares the app's HTTP endpoints for Retrofit. HttpUtil and HttpUtil2 each build an
 * implementation bound to their own base URL, so the same method resolves against whichever client
 * created it. Every method sends its map as URL query parameters, even for POST, and most also add
 * per-call headers from the header map. Each call returns an Observable of the raw response body
 * as a String, which HttpUtil.loadDateForNet subscribes on an I/O thread and then parses into a
 * bean. Paths carry no leading slash; getBodyMap signs the path with a slash added, so
 * 'api/app/msg/all' becomes '/api/app/msg/all'.
 */
package com.cn.lanberen.http;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 请求接口集合类
 * 所有的请求接口在这
 */
public interface ApiService {

    /*注册账号*/
    /*请求验证码*/
    @POST("api/app/login/code")
    Observable<String> requestCode(@QueryMap Map<String, String> map);

    /*登录*/
    @POST("api/app/login")
    Observable<String> requestLogin(@QueryMap Map<String, String> map);
    /*获取配置*/
    @GET("api/app/config")
    Observable<String> requestConfig(@QueryMap Map<String, String> map);
    /*第三方登录*/
    @POST("api/app/login/third")
    Observable<String> requestLoginThrid(@QueryMap Map<String, String> map);
    /*签到页面*/
    @GET("api/app/user/sign/in")
    Observable<String> requestSign(@QueryMap Map<String, String> map, @HeaderMap Map<String, String> headerMap);
    /*更换手机号*/
    @POST("api/app/user/change-mobile")
    Observable<String> requestUpPhone(@QueryMap Map<String, String> map, @HeaderMap Map<String, String> headerMap);


    /*标签页面*/
    @GET("api/app/label/lists")
    Observable<String> requestLabelList(@QueryMap Map<String, String> map, @HeaderMap Map<String, String> headerMap);
    /*活动列表*/
    @GET("api/app/activity/lists")
    Observable<String> requestAcList(@QueryMap Map<String, String> map, @HeaderMap Map<String, String> headerMap);
    /*banner图*/
    @GET("api/app/activity/slider")
    Observable<String> requestBanner(@QueryMap Map<String, String> map, @HeaderMap Map<String, String> headerMap);
    /*推荐*/
    @GET("api/app/feed/recommend")
    Observable<String> requestReCommend(@QueryMap Map<String, String> map, @HeaderMap Map<String, String> headerMap);
    /*关注*/
    @GET("api/app/feed/follow")
    Observable<String> requestFollowList(@QueryMap Map<String, String> map, @HeaderMap Map<String, String> headerMap);
    /*公开点赞*/
    @POST("api/app/feed/like")
    Observable<String> requestLike(@QueryMap Map<String, String> map, @HeaderMap Map<String, String> headerMap);
    /*关注*/
    @POST("api/app/user/relation/follow")
    Observable<String> requestFollow(@QueryMap Map<String, String> map, @HeaderMap Map<String, String> headerMap);

    /*评论点赞*/
    @POST("api/app/feed/comment/praise")
    Observable<String> requestCommentPraise(@QueryMap Map<String, String> map, @HeaderMap Map<String, String> headerMap);
    /*评论列表*/
    @GET("api/app/feed/comment/list")
    Observable<String> requestCommentList(@QueryMap Map<String, String> map, @HeaderMap Map<String, String> headerMap);

    /*国家*/
    @GET("api/flight/app/region/country")
    Observable<String> requestCountry(@QueryMap Map<String, String> map);
    /*城市*/
    @GET("api/flight/app/region/city")
    Observable<String> requestCity(@QueryMap Map<String, String> map);
    /*图片上传*/
    @POST("api/app/upload")
    Observable<String> getFileData(@QueryMap Map<String, String> map, @HeaderMap Map<String, String> headerMap);
    /*发表评论 */
    @POST("api/app/feed/comment/publish")
    Observable<String> requestPubComment(@QueryMap Map<String, String> map, @HeaderMap Map<String, String> headerMap);
    /*公开发表图片*/
    @POST("api/app/feed")
    Observable<String> requesPubFeedList(@QueryMap Map<String, String> map, @HeaderMap Map<String, String> headerMap);
    /*公开视频上传*/
    @POST("api/app/feed/video/sts")
    Observable<String> requestVideoSts(@QueryMap Map<String, String> map, @HeaderMap Map<String, String> headerMap);
    /*公开删除*/
    @POST("api/app/feed/delete")
    Observable<String> requestDelFeed(@QueryMap Map<String, String> map, @HeaderMap Map<String, String> headerMap);
    /*分享*/
    @POST("api/app/feed/share")
    Observable<String> requestShare(@QueryMap Map<String, String> map, @HeaderMap Map<String, String> headerMap);
    /*举报*/
    @POST("api/app/feed/back/add")
    Observable<String> requestReport(@QueryMap Map<String, String> map, @HeaderMap Map<String, String> headerMap);
    /*举报列表*/
    @GET("api/app/feed/back/data/lists")
    Observable<String> requestReportList(@QueryMap Map<String, String> map, @HeaderMap Map<String, String> headerMap);

    /*登陆以后*/
    /*我的个人信息*/
    @GET("api/app/user/my/user")
    Observable<String> requestMyInfo(@QueryMap Map<String, String> map, @HeaderMap Map<String, String> headerMap);
    /*更新个人信息*/
    @POST("api/app/user/perfect/information")
    Observable<String> requestUpUserInfo(@QueryMap Map<String, String> map, @HeaderMap Map<String, String> headerMap);
    /*公开列表*/
    @GET("api/app/user/my/feed")
    Observable<String> requesMyFeedList(@QueryMap Map<String, String> map, @HeaderMap Map<String, String> headerMap);
    /*喜欢列表*/
    @GET("api/app/user/my/like/feed")
    Observable<String> requesMyLikeFeedList(@QueryMap Map<String, String> map, @HeaderMap Map<String, String> headerMap);
    /*关注列表*/
    @GET("api/app/user/follow/lists")
    Observable<String> requestMFollowList(@QueryMap Map<String, String> map, @HeaderMap Map<String, String> headerMap);
    /*粉丝列表*/
    @GET("api/app/user/fans/lists")
    Observable<String> requestFansList(@QueryMap Map<String, String> map, @HeaderMap Map<String, String> headerMap);

    /*获取积分*/
    @GET("api/app/user/integral/lists")
    Observable<String> requestIntegralList(@QueryMap Map<String, String> map, @HeaderMap Map<String, String> headerMap);

    /*消息中心*/
    @GET("api/app/msg/new")
    Observable<String> requestMsg(@QueryMap Map<String, String> map, @HeaderMap Map<String, String> headerMap);

    /**
     * Reads from msg/all rather than the msg/new endpoint above. Because this is a GET, the query
     * map carries every parameter, including the _time and _token that a map built by getBodyMap
     * holds.
     */
    @GET("api/app/msg/all")
    Observable<String> requestMsgList(@QueryMap Map<String, String> map, @HeaderMap Map<String, String> headerMap);

    /**
     * GET on user/my/invite. Apart from this fixed path, everything the server receives for this
     * call comes from the query map and the header map.
     */
    @GET("api/app/user/my/invite")
    Observable<String> requestInvite(@QueryMap Map<String, String> map, @HeaderMap Map<String, String> headerMap);

    /**
     * List form of requestInvite under the same path with /lists added. The method takes no other
     * parameters, so any paging or filter values can only go in as query map entries.
     */
    @GET("api/app/user/my/invite/lists")
    Observable<String> requestInviteList(@QueryMap Map<String, String> map, @HeaderMap Map<String, String> headerMap);
    /*用户信息页*/
    @GET("api/app/user/other/data")
    Observable<String> requestItInfo(@QueryMap Map<String, String> map, @HeaderMap Map<String, String> headerMap);
    /*他人公开列表*/
    @GET("api/app/user/other/feed")
    Observable<String> requesItFollowList(@QueryMap Map<String, String> map, @HeaderMap Map<String, String> headerMap);
    /*绑定邀请码*/
    @POST("api/app/user/invite/add")
    Observable<String> requestUserInviteCode (@QueryMap Map<String, String> map, @HeaderMap Map<String, String> headerMap);

    /*认证修改请求*/
    @POST("api/app/user/auth/modify")
    Observable<String> requestUserAuthModify (@QueryMap Map<String, String> map, @HeaderMap Map<String, String> headerMap);

}
