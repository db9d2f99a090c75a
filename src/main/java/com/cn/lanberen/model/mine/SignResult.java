/*
 * Sign response: an int code, a message, and data as a bare list of Integral entries holding
 * content and amount. UpInfoResult reuses this Integral class.
 */
package com.cn.lanberen.model.mine;

import java.io.Serializable;
import java.util.List;

public class SignResult implements Serializable {
    private int code;
    private String msg;
    private List<Integral> data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public List<Integral> getData() { return data; }

    public static class Integral implements Serializable {
        private String content;
        private int amount;

        public String getContent() { return content; }
        public int getAmount() { return amount; }
    }
}
