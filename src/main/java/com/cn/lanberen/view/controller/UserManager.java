/*
 * Saves a BaseUserBean as Gson JSON under SignManager.UserMessage in SpUtil, reads it back, and
 * removes it.
 */
package com.cn.lanberen.view.controller;

import android.content.Context;

import com.cn.lanberen.model.BaseUserBean;
import com.cn.lanberen.utils.SpUtil;
import com.google.gson.Gson;

/**
 * 用户信息
 */
public class UserManager {
    private Gson gson = new Gson();
    private SpUtil mSp;

    public UserManager(Context mContext) {
        this.mSp = SpUtil.instance(mContext.getApplicationContext());
    }

    public void saveUser(BaseUserBean user) {
        String json = gson.toJson(user);
        mSp.setString(SignManager.UserMessage, json);
    }

    public BaseUserBean getUser() {
        String json = mSp.getString(SignManager.UserMessage, "");
        // An empty stored value means no saved user, so callers must handle a null return.
        if (json.equals("")) {
            return null;
        } else {
            return gson.fromJson(json, BaseUserBean.class);
        }
    }

    public void clearUserMessage() {
        // Uses the same key that saveUser and getUser use.
        mSp.clearPoint(SignManager.UserMessage);
    }

}
