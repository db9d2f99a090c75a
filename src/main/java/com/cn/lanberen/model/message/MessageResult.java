/*
 * Message-list response: an int code, a message and data wrapping a list of MessageBean entries.
 * Each entry has title, content and created_at plus user_id, head_url and nick_name strings, and
 * NewMsgResult reuses MessageBean for all three of its lists.
 */
package com.cn.lanberen.model.message;

import java.io.Serializable;
import java.util.List;

public class MessageResult implements Serializable {
    private int code;
    private String msg;
    private MessageBase data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public MessageBase getData() { return data; }

    public static class MessageBase implements Serializable {
        private List<MessageBean> list;

        public List<MessageBean> getList() { return list; }

        /**
         * Every field is a string, including created_at and user_id; nothing here parses them.
         */
        public static class MessageBean implements Serializable {
            private String title;
            private String content;
            private String created_at;
            private String user_id;
            private String head_url;
            private String nick_name;

            public String getTitle() { return title; }
            public String getContent() { return content; }
            public String getCreated_at() { return created_at; }
            public String getUser_id() { return user_id; }
            public String getHead_url() { return head_url; }
            public String getNick_name() { return nick_name; }
        }
    }
}
