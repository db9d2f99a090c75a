/*
 * Response with an int code, a message and data wrapping an integral list of IntegralBean entries
 * holding content and amount. These match SignResult.Integral in shape but are a separate class.
 */
package com.cn.lanberen.model.pub;

import java.io.Serializable;
import java.util.List;

public class PubResult implements Serializable {
    private int code;
    private String msg;
    private PubResultBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public PubResultBean getData() { return data; }

    public static class PubResultBean implements Serializable {
        private List<IntegralBean> integral;

        public List<IntegralBean> getIntegral() { return integral; }

        public static class IntegralBean implements Serializable {
            private String content;
            private int amount;

            public String getContent() { return content; }
            public int getAmount() { return amount; }
        }
    }
}
