package com.cn.lanberen.utils;

/**
 * Time for the signed request parameters.
 */
public class DataUtils {
    private static final DataUtils dataUtils = new DataUtils();

    public static DataUtils instance() {
        return dataUtils;
    }

    /** Seconds since the epoch, sent as _time. */
    public long getTime() {
        return System.currentTimeMillis() / 1000;
    }
}
