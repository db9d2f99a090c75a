/*
 * Read-only response holder with only a code string and a message string.
 */
package com.cn.lanberen.model.inviction;

import java.io.Serializable;

public class InvictionCodeBean implements Serializable {
    private String code;
    private String msg;

    public String getCode() { return code; }
    public String getMsg() { return msg; }
}
