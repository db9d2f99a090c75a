/*
 * Read-only response with a string code and message, nothing else.
 */
package com.cn.lanberen.model.login;

import java.io.Serializable;

public class LoginCodeBean implements Serializable {
    private String code;
    private String msg;

    public String getCode() { return code; }
    public String getMsg() { return msg; }
}
