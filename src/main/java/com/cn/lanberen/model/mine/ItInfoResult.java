/*
 * Profile response for one user: an int code, a message and an ItInfoBean with display strings,
 * follow and fans counts and an is_follow int. Only is_follow has a setter, so it alone can be
 * changed in place after parsing while every other field stays as received.
 */
package com.cn.lanberen.model.mine;

import java.io.Serializable;

public class ItInfoResult implements Serializable {
    private int code;
    private String msg;
    private ItInfoBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public ItInfoBean getData() { return data; }

    public static class ItInfoBean implements Serializable {
        private String head_url;
        private String nick_name;
        private String label;
        private String status;
        private int follow_count;
        private int fans_count;
        private String sign;
        private String city;
        private String ndustry;
        /**
         * age is held as a string, not a number, so no numeric checks apply.
         */
        private String age;
        private String signName;
        private int is_follow;

        public String getHead_url() { return head_url; }
        public String getNick_name() { return nick_name; }
        public String getLabel() { return label; }
        public String getStatus() { return status; }
        public int getFollow_count() { return follow_count; }
        public int getFans_count() { return fans_count; }
        public String getSign() { return sign; }
        public String getCity() { return city; }
        public String getNdustry() { return ndustry; }
        public String getAge() { return age; }
        public String getSignName() { return signName; }
        public int getIs_follow() { return is_follow; }
        public void setIs_follow(int is_follow) { this.is_follow = is_follow; }
    }
}
