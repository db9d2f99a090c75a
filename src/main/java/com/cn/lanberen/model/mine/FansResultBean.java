/*
 * Fans response: an int code, a message, and data with two FansBean lists named list and newList.
 * Each FansBean holds user_id, head_url, nick_name, label and status strings and two int flags,
 * isFollowed and isFans, and InviteUserResult reuses this entry type.
 */
package com.cn.lanberen.model.mine;

import java.io.Serializable;
import java.util.List;

public class FansResultBean implements Serializable {
    private int code;
    private String msg;
    private FansBase data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public FansBase getData() { return data; }

    public static class FansBase implements Serializable {
        private List<FansBean> list;
        private List<FansBean> newList;

        public List<FansBean> getList() { return list; }
        public List<FansBean> getNewList() { return newList; }

        public static class FansBean implements Serializable {
            private String user_id;
            private String head_url;
            private String nick_name;
            private String label;
            private String status;
            /**
             * isFollowed and isFans are ints, not booleans, and their range is not checked here.
             */
            private int isFollowed;
            private int isFans;

            public String getUser_id() { return user_id; }
            public String getHead_url() { return head_url; }
            public String getNick_name() { return nick_name; }
            public String getLabel() { return label; }
            public String getStatus() { return status; }
            public int getIsFollowed() { return isFollowed; }
            public int getIsFans() { return isFans; }
        }
    }
}
