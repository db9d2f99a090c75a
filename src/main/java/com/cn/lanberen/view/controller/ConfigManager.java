/*
 * Saves a WelcomBean as Gson JSON under SignManager.UserConfig in SpUtil and reads it back.
 * getConfig returns null when nothing has been stored.
 */
package com.cn.lanberen.view.controller;

import android.content.Context;

import com.cn.lanberen.model.guide.WelcomBean;
import com.cn.lanberen.utils.SpUtil;
import com.google.gson.Gson;

/**
 * 管理人员，邀请码，广告页面等控制信息
 */
public class ConfigManager {

    private Gson gson = new Gson();
    private SpUtil mSp;

    public ConfigManager(Context mContext) {
        // Passes the application context to SpUtil instead of the caller's context.
        this.mSp = SpUtil.instance(mContext.getApplicationContext());

    }

    public void saveConfig(WelcomBean mWelcomBean) {
        String json = gson.toJson(mWelcomBean);
        mSp.setString(SignManager.UserConfig, json);
    }

    public WelcomBean getConfig() {
        String json = mSp.getString(SignManager.UserConfig, "");
        if (json.equals("")) {
            return null;
        } else {
            return gson.fromJson(json, WelcomBean.class);
        }
    }

}
