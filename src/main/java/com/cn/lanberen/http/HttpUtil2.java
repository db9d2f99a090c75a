/*
 * Builds a second shared Retrofit client like HttpUtil's, but bound to BaseUrl.BASE_URL_COUNTRY
 * and with its own static Retrofit and ApiService. It sets no connect timeout, so OkHttp's default
 * applies. Its interceptor passes requests through without reading response headers, so calls made
 * here post no status event. loadDateForNet and getBodyMap behave as in HttpUtil.
 */
package com.cn.lanberen.http;

import android.content.Context;

import com.cn.lanberen.constant.BaseUrl;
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

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络统一请求类
 */

public class HttpUtil2 {

    private static volatile HttpUtil2 mHttpUtil;
    private static Retrofit mRetrofit;
    /**
     * Holds the ApiService bound to the country base URL. HttpUtil.mApiService would send the same
     * path to the other base URL.
     */
    public static ApiService mApiService;

    private HttpUtil2() {}

    public static HttpUtil2 instance(final Context context) {
        if (mHttpUtil == null) {
            // Locks on HttpUtil.class, the same monitor HttpUtil.instance uses, so the two clients
            // are never set up at the same time. The null checks still test this class's own
            // field.
            synchronized (HttpUtil.class) {
                if (mHttpUtil == null) {
                    OkHttpClient okHttpClient = new OkHttpClient.Builder()
                            .addInterceptor(new SaveCookiesInterceptor(context))
                            .addInterceptor(new Interceptor() {
                                @Override
                                public Response intercept(Chain chain) throws IOException {
                                    Request request = HttpUtil2.getRequest(chain, context);
                                    return chain.proceed(request);
                                }
                            })
                            .build();
                    mRetrofit = new Retrofit.Builder()
                            .baseUrl(BaseUrl.BASE_URL_COUNTRY)
                            .addConverterFactory(StringConverterFactory.create())//不用转化，默认是要GGSON转化
                            .addConverterFactory(GsonConverterFactory.create(new Gson()))
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//添加RxJava适配器,这样，我们的接口就只要返回Obserable<>就行，不要转化
                            .client(okHttpClient)
                            .build();
                    mApiService = mRetrofit.create(ApiService.class);
                    // Written last, so a thread whose volatile read finds it non-null also sees
                    // mApiService set.
                    mHttpUtil = new HttpUtil2();
                }
            }
        }
        return mHttpUtil;
    }

    /**
     * 基本参数等配置
     */
    public static Request getRequest(Interceptor.Chain chain, Context mContext) {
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
        // Runs the network call and the Gson parsing on Schedulers.io and delivers the observer's
        // callbacks on the main thread.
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
        return getBodyMap(uri, null, "") ;
    }
    public static Map<String, String> getBodyMap(String uri, Map<String, String> map) {
        return getBodyMap(uri, map, "") ;
    }
    public static Map<String, String> getBodyMap(String uri,  String userId) {
        return getBodyMap(uri, null,userId) ;
    }
    /**
     * _time and _uri are added for the token and then removed. So with map {id=3} and no userId,
     * the result is {_time, _token, id=3} and the caller's map ends as it began.
     */
    public static Map<String, String> getBodyMap(String uri, Map<String, String> map,String userId) {
        if (map == null) {
            map = new HashMap<String, String>();
        }
        Map<String,String> bodyMap = new HashMap<String, String>();
        long time = DataUtils.instance().getTime();
        map.put("_time",time+"");
        map.put("_uri","/"+uri);
        if (userId.isEmpty()||userId == ""){
            bodyMap.put("_time",time+"");
            bodyMap.put("_token", TokenUtil.instance().getToken(map));
            map.remove("_time");
            map.remove("_uri");
            bodyMap.putAll(map);
        }else{
            // A non-empty userId is signed as _userId and stays in both the caller's map and the
            // result.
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
