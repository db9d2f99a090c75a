/*
 * Shared SpUtil keys, such as the first-open flag and the saved user and config JSON.
 */
package com.cn.lanberen.view.controller;

public class SignManager {
    public static final String SHOW_INDEX_GUIDE = "SHOW_INDEX_GUIDE";//是否是首页引导页
    public static final String UserConfig = "userConfig";
    public static final String UserMessage = "UserMessage";
    public static final String LOGIN_PHONE = "LOGIN_PHONE";
    public static final String FRISTOPEN = "fristopen";


}
