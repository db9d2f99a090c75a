/*
 * Response carrying a set of credential strings: access key id, secret, security token, expiration
 * and assumed role id. Each Gson SerializedName accepts the key in lower camel case or with a
 * leading capital, so either spelling in the JSON fills the same field.
 */
package com.cn.lanberen.model.pub;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VideoStsResult implements Serializable {
    private int code;
    private String msg;
    private VideoSts data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public VideoSts getData() { return data; }

    public static class VideoSts implements Serializable {
        @SerializedName(value = "accessKeyId", alternate = {"AccessKeyId"})
        private String accessKeyId;
        @SerializedName(value = "accessKeySecret", alternate = {"AccessKeySecret"})
        private String accessKeySecret;
        @SerializedName(value = "securityToken", alternate = {"SecurityToken"})
        private String securityToken;
        /**
         * expiration stays a raw string; nothing here parses it or compares it with the clock.
         */
        @SerializedName(value = "expiration", alternate = {"Expiration"})
        private String expiration;
        @SerializedName(value = "assumedRoleId", alternate = {"AssumedRoleId"})
        private String assumedRoleId;

        public String getAccessKeyId() { return accessKeyId; }
        public String getAccessKeySecret() { return accessKeySecret; }
        public String getSecurityToken() { return securityToken; }
        public String getExpiration() { return expiration; }
        public String getAssumedRoleId() { return assumedRoleId; }
    }
}
