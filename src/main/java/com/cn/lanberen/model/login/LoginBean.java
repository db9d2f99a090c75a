/*
 * Login response with a string code and message around a data block that holds the user, a secret
 * block and a list of integral entries reused from IntegralResult. Every type here has getters
 * only, so nothing in this class changes a field after it is filled.
 */
package com.cn.lanberen.model.login;

import com.cn.lanberen.model.BaseUserBean;
import com.cn.lanberen.model.message.IntegralResult;

import java.io.Serializable;
import java.util.List;

public class LoginBean implements Serializable {
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean implements Serializable {
        private BaseUserBean user;
        private ScretBean scret;
        private List<IntegralResult.IntegralBase.Integral> integral;

        public BaseUserBean getUser() { return user; }
        public ScretBean getScret() { return scret; }
        public List<IntegralResult.IntegralBase.Integral> getIntegral() { return integral; }

        /**
         * Two strings, sec_code and timestamp, returned side by side inside the login data.
         */
        public static class ScretBean implements Serializable {
            private String sec_code;
            private String timestamp;

            public String getSec_code() { return sec_code; }
            public String getTimestamp() { return timestamp; }
        }
    }
}
