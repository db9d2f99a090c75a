/*
 * Shared string constants: intent extra keys, values marking where a page was opened from or a
 * Wi-Fi choice, and a network-failure toast text.
 */
package com.cn.lanberen.constant;

public class AppContast {
    public static String PAGE_DATE = "data";
    public static String PAGE_FROM="page_from";
    public static String FROM_OTHER="FROM_OTHER";
    public static String FROM_MINE="FROM_MINE";
    public static String WIFI_KEY="WIFI_KEY";
    public static String WIFI_VALUE_IS="WIFI_VALUE_IS";
    public static String WIFI_VALUE_NO="WIFI_VALUE_NO";
    /**
     * Shown to the user when a request fails. It asks them to check their network.
     */
    public static String NET_ERROR ="请求失败，请检查您的网络";

}
