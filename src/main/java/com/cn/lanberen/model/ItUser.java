/*
 * Holds one listed user: id, avatar URL, nickname, label and an int follow flag. The flag is the
 * only field with a setter, so follow state can change after parsing.
 */
package com.cn.lanberen.model;

import java.io.Serializable;

public class ItUser implements Serializable {
    private String user_id;
    private String head_url;
    private String nick_name;
    private String label;
    private int isFollowed;

    public String getUser_id() { return user_id; }
    public String getHead_url() { return head_url; }
    public String getNick_name() { return nick_name; }
    public String getLabel() { return label; }
    public int getIsFollowed() { return isFollowed; }
    public void setIsFollowed(int isFollowed) { this.isFollowed = isFollowed; }
}
