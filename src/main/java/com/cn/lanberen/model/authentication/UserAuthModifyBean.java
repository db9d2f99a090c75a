/*
 * Holds an answer with only a String code and a message.
 */
package com.cn.lanberen.model.authentication;

import java.io.Serializable;

public class UserAuthModifyBean implements Serializable {
    private String code;
    private String msg;

    public String getCode() { return code; }
    public String getMsg() { return msg; }
}
