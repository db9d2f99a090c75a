/*
 * Own-profile response: an int code, a message and a UserInfoBean. The bean carries status and
 * auth_status strings, profile text, integralStatus and integral ints, follow and fans counts, and
 * gender, birth, email and phone as strings, as well as a city_id and city_name pair and a cityIds
 * list of CityBean.
 */
package com.cn.lanberen.model.mine;

import java.io.Serializable;
import java.util.List;

public class UserInfoResult implements Serializable {
    private int code;
    private String msg;
    private UserInfoBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public UserInfoBean getData() { return data; }

    public static class UserInfoBean implements Serializable {
        private String status;
        private String auth_status;
        private String head_url;
        private String nick_name;
        private String sign;
        private String label;
        private int integralStatus;
        private int integral;
        private int follow_count;
        private int fans_count;
        private String gender;
        /**
         * birth is kept as a string; no date format is enforced here.
         */
        private String birth;
        private String ndustry;
        private String email;
        private String mobile_phone;
        /**
         * city_id and city_name are held apart from cityIds, and nothing here checks that city_id
         * appears in that list.
         */
        private String city_id;
        private String city_name;
        private List<CityBean> cityIds;

        public String getStatus() { return status; }
        public String getAuth_status() { return auth_status; }
        public String getHead_url() { return head_url; }
        public String getNick_name() { return nick_name; }
        public String getSign() { return sign; }
        public String getLabel() { return label; }
        public int getIntegralStatus() { return integralStatus; }
        public int getIntegral() { return integral; }
        public int getFollow_count() { return follow_count; }
        public int getFans_count() { return fans_count; }
        public String getGender() { return gender; }
        public String getBirth() { return birth; }
        public String getNdustry() { return ndustry; }
        public String getEmail() { return email; }
        public String getMobile_phone() { return mobile_phone; }
        public String getCity_id() { return city_id; }
        public String getCity_name() { return city_name; }
        public List<CityBean> getCityIds() { return cityIds; }
    }
}
