package com.cn.lanberen.utils;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signs requests: _token is the MD5 (hex) of the parameters sorted by name as k=v joined with '&', followed by
 * "&key=" and the app key. The authorization header is the user id, '-', and the MD5 of the user id followed by
 * the authorization string stored at login.
 */
public class TokenUtil {
    private static final String APP_KEY = "lanberen.app.sign";
    private static final TokenUtil tokenUtil = new TokenUtil();

    public static TokenUtil instance() {
        return tokenUtil;
    }

    public String getToken(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        return md5(sb.append("key=").append(APP_KEY).toString());
    }

    public String getUserToken(String userId, String authorization) {
        return userId + "-" + md5(userId + authorization);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
