/*
 * Builds one shared Retrofit client for the main API and provides helpers to run its calls and
 * sign request parameters. instance must run before mApiService is used, because that field stays
 * null until then. The first call's Context is the one the interceptors keep; later contexts are
 * ignored. A call goes from an ApiService method through the two interceptors and returns a raw
 * String. loadDateForNet then parses that String with Gson off the main thread and delivers the
 * result on the main thread.
 */
package com.cn.lanberen.http;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.cn.lanberen.constant.BaseUrl;
import com.cn.lanberen.model.event.UserStarusEvent;
import com.cn.lanberen.utils.DataUtils;
import com.cn.lanberen.utils.TokenUtil;
import com.google.gson.Gson;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络统一请求类
 */

public class HttpUtil {

    /**
     * Volatile so the double-checked locking in instance publishes a fully built object. It is
     * assigned last, after mApiService.
     */
    private static volatile HttpUtil mHttpUtil;
    private static Retrofit mRetrofit;
    public static ApiService mApiService;

    private HttpUtil() {}

    public static HttpUtil instance(final Context context) {
        if (mHttpUtil == null) {
            synchronized (HttpUtil.class) {
                if (mHttpUtil == null) {
                    // Interceptors nest in the order added: the cookie interceptor is outermost,
                    // and the one below sees each response before it does.
                    OkHttpClient okHttpClient = new OkHttpClient.Builder()
                            .connectTimeout(60, TimeUnit.SECONDS)
                            .addInterceptor(new SaveCookiesInterceptor(context))
                            .addInterceptor(new Interceptor() {
                                @Override
                                public Response intercept(Chain chain) throws IOException {
                                    Request request = HttpUtil.getRequest(chain, context);
                                    Response response = chain.proceed(request);
                                    // When the server sends a non-empty HTTP-USER-AuthorizationSTS
                                    // header, its value is posted to the default EventBus from the
                                    // network thread. The response itself is returned unchanged.
                                    if (!TextUtils.isEmpty(response.header("HTTP-USER-AuthorizationSTS"))){
                                        EventBus.getDefault().post(new UserStarusEvent(response.header("HTTP-USER-AuthorizationSTS")));
                                        Log.d("AUTH_STATE",response.header("HTTP-USER-AuthorizationSTS"));
                                    }
                                    return response;
                                }
                            })

                            .build();
                    // Retrofit tries converter factories in the order added, so the String
                    // converter is consulted before Gson.
                    mRetrofit = new Retrofit.Builder()
                            .baseUrl(BaseUrl.BASE_URL)
                            .addConverterFactory(StringConverterFactory.create())//不用转化，默认是要GGSON转化
                            .addConverterFactory(GsonConverterFactory.create(new Gson()))
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//添加RxJava适配器,这样，我们的接口就只要返回Obserable<>就行，不要转化
                            .client(okHttpClient)
                            .build();
                    mApiService = mRetrofit.create(ApiService.class);
                    mHttpUtil = new HttpUtil();
                }
            }
        }
        return mHttpUtil;
    }

    /**
     * 基本参数等配置
     */
    public static Request getRequest(Interceptor.Chain chain, Context mContext) {
        // Rebuilds the outgoing request with nothing added, so each call is sent as Retrofit built
        // it.
        return chain.request()
                .newBuilder()
                .build();
    }

    /**
     * 在子线程获取数据，转化数据，
     * @param aClass 需要用到的bean类
     * @param tObservable Api 获取数据的接口集合类
     * @param observer 网络状态显示
     * @param <T> 泛型
     */
    public <T> void loadDateForNet(final Class<T> aClass, Observable<String> tObservable, Observer<T> observer){
        // The request and the Gson parsing both run on an I/O thread, and only the observer's
        // callbacks move to the main thread. A body that fails to parse reaches the observer as
        // onError.
        tObservable.subscribeOn(Schedulers.io())
                .map(new Function<String, T>() {
                    @Override
                    public T apply(String json) throws Exception {
                        if (json != null) {
                            return new Gson().fromJson(json, aClass);
                        }
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**校验码参数*/
    public static Map<String, String> getBodyMap(String uri) {
        // Both shorter overloads without userId pass an empty string, so no _userId is signed.
        return getBodyMap(uri, null, "") ;
    }
    public static Map<String, String> getBodyMap(String uri, Map<String, String> map) {
        return getBodyMap(uri, map, "") ;
    }
    public static Map<String, String> getBodyMap(String uri,  String userId) {
        return getBodyMap(uri, null,userId) ;
    }
    /**
     * Builds signed parameters. The token is computed from map with _time and _uri, and _userId
     * too when one is given. Example: uri "api/app/feed/like" gives _uri "/api/app/feed/like". The
     * caller's map is changed in place.
     */
    public static Map<String, String> getBodyMap(String uri, Map<String, String> map,String userId) {
        // With no caller map, the result holds only _time and _token.
        if (map == null) {
            map = new HashMap<String, String>();
        }
        Map<String,String> bodyMap = new HashMap<String, String>();
        // One timestamp feeds both the signed map and bodyMap, so the _time that is sent matches
        // the one inside the token.
        long time = DataUtils.instance().getTime();
        map.put("_time",time+"");
        map.put("_uri","/"+uri);
        if (userId.isEmpty()||userId == ""){
            bodyMap.put("_time",time+"");
            bodyMap.put("_token", TokenUtil.instance().getToken(map));
            // _time and _uri leave the caller's map before putAll, so _uri is never sent and
            // bodyMap's _time is not replaced. A caller key named _token would overwrite the
            // token.
            map.remove("_time");
            map.remove("_uri");
            bodyMap.putAll(map);
        }else{
            // _userId is never removed, so it is both sent and left in the caller's map. For
            // example, map {feedId=5} with userId "7" gives bodyMap {_time, _token, feedId=5,
            // _userId=7}.
            map.put("_userId",userId);
            bodyMap.put("_time",time+"");
            bodyMap.put("_token", TokenUtil.instance().getToken(map));
            map.remove("_time");
            map.remove("_uri");
            bodyMap.putAll(map);
        }

        return bodyMap;
    }
}
