/*
 * Response listing invited users, reusing FansResultBean's FansBean so each entry has the same
 * fields as a fan entry.
 */
package com.cn.lanberen.model.inviction;

import com.cn.lanberen.model.mine.FansResultBean;

import java.io.Serializable;
import java.util.List;

public class InviteUserResult implements Serializable {
    private int code;
    private String msg;
    private List<FansResultBean.FansBase.FansBean> data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public List<FansResultBean.FansBase.FansBean> getData() { return data; }
}
