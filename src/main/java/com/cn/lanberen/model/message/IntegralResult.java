/*
 * Integral-list response: an int code, a message, and data wrapping a list of entries with
 * content, amount and a created_at string. LoginBean.DataBean reuses Integral for its own integral
 * list.
 */
package com.cn.lanberen.model.message;

import java.io.Serializable;
import java.util.List;

public class IntegralResult implements Serializable {
    private int code;
    private String msg;
    private IntegralBase data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public IntegralBase getData() { return data; }

    public static class IntegralBase implements Serializable {
        private List<Integral> list;

        public List<Integral> getList() { return list; }

        /**
         * created_at stays a raw string; no date parsing happens here.
         */
        public static class Integral implements Serializable {
            private String content;
            private int amount;
            private String created_at;

            public String getContent() { return content; }
            public int getAmount() { return amount; }
            public String getCreated_at() { return created_at; }
        }
    }
}
