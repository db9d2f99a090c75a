/*
 * Holds a comment list answer: a code, a message, and data with a total item count plus a list of
 * comments. The comments reuse FollowBaseBean's nested CommentsBean type.
 */
package com.cn.lanberen.model;

import java.io.Serializable;
import java.util.List;

public class CommentResult implements Serializable {
    private int code;
    private String msg;
    private CommentBase data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public CommentBase getData() { return data; }

    public static class CommentBase implements Serializable {
        private int item_count;
        private List<FollowBaseBean.FollowBean.FollowItem.CommentsBean> list;

        public int getItem_count() { return item_count; }
        public List<FollowBaseBean.FollowBean.FollowItem.CommentsBean> getList() { return list; }
    }
}
