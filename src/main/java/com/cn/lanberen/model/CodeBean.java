/*
 * Holds a server answer that carries only a numeric code and a message.
 */
package com.cn.lanberen.model;

import java.io.Serializable;

public class CodeBean implements Serializable {
    private int code;
    private String msg;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
}
