/*
 * Stateless format checks for mobile numbers, email addresses and ID numbers; each check returns
 * false for null instead of throwing.
 */
package com.cn.lanberen.utils;

import java.util.regex.Pattern;

public class RegularUtil {
    private static RegularUtil mInstance;

    /**
     * Eleven digits starting with 1 and a second digit from 3 to 9, e.g. 13812345678 passes and
     * 12812345678 fails.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * Needs a dotted domain ending in at least two letters, so a@localhost fails.
     */
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    private static final Pattern ID = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");

    public static RegularUtil instance() {
        if (mInstance == null) {
            mInstance = new RegularUtil();
        }
        return mInstance;
    }

    public boolean isMoblie(String s) {
        return s != null && MOBILE.matcher(s).matches();
    }

    public boolean isEmail(String s) {
        return s != null && EMAIL.matcher(s).matches();
    }

    /** 15 digits, or 17 digits plus a digit or X */
    public boolean isID(String s) {
        return s != null && ID.matcher(s).matches();
    }
}
