/*
 * Invite-code response with an int status code, a message, and nested data holding a code string
 * and a count; its code is an int, unlike the string code of InvictionCodeBean.
 */
package com.cn.lanberen.model.inviction;

import java.io.Serializable;

public class InviteCodeResult implements Serializable {
    private int code;
    private String msg;
    private InviteData data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public InviteData getData() { return data; }

    public static class InviteData implements Serializable {
        private String code;
        private int count;

        public String getCode() { return code; }
        public int getCount() { return count; }
    }
}
