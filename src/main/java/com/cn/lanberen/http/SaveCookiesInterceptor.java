/*
 * Lets each request proceed, then stores the response's Set-Cookie values, joined by ";", in
 * SpUtil under SignManager.Cookies.
 */
package com.cn.lanberen.http;

import android.content.Context;
import android.text.TextUtils;

import com.cn.lanberen.constant.SignManager;
import com.cn.lanberen.utils.SpUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Stores the Set-Cookie headers of each response under SignManager.Cookies.
 */
public class SaveCookiesInterceptor implements Interceptor {
    private Context context;

    public SaveCookiesInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        List<String> cookies = response.headers("Set-Cookie");
        // A response without Set-Cookie leaves the stored value as it was. A response with cookies
        // replaces the whole stored string rather than merging with it.
        if (!cookies.isEmpty()) {
            SpUtil.instance(context).setString(SignManager.Cookies, TextUtils.join(";", cookies));
        }
        return response;
    }
}
