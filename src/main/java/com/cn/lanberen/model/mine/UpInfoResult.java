/*
 * Response with an int code and message whose data wraps one integral list of SignResult.Integral
 * entries, each with only content and amount.
 */
package com.cn.lanberen.model.mine;

import java.io.Serializable;
import java.util.List;

public class UpInfoResult implements Serializable {
    private int code;
    private String msg;
    private UpIntegral data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public UpIntegral getData() { return data; }

    public static class UpIntegral implements Serializable {
        private List<SignResult.Integral> integral;

        public List<SignResult.Integral> getIntegral() { return integral; }
    }
}
