/*
 * Holds one string constant whose value equals its own name.
 */
package com.cn.lanberen.constant;

public class SignManager {

    public static final String Cookies = "Cookies";
}
