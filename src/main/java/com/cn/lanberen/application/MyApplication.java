/*
 * Process-wide state reached through getInstance. It holds the greenDAO session opened once in
 * onCreate, the signed-in user in memory, two playback flags and a list of activities that is only
 * added to. clearUser removes the user from memory, then the database table, then UserManager's
 * copy.
 */
package com.cn.lanberen.application;

import android.app.Activity;
import android.app.Application;

import com.cn.lanberen.model.BaseUserBean;
import com.cn.lanberen.model.dao.DaoMaster;
import com.cn.lanberen.model.dao.DaoSession;
import com.cn.lanberen.view.controller.UserManager;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the signed-in user, the greenDAO session, the video play flags and the open activities.
 */
public class MyApplication extends Application {

    /**
     * Set in onCreate, so getInstance returns null until the Application has been created.
     */
    private static MyApplication instance;
    private DaoSession daoSession;
    private BaseUserBean userBean;
    private boolean autoPlay;
    private boolean wifiPlaying;
    private List<Activity> activities = new ArrayList<>();

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // greenDAO's DevOpenHelper drops and recreates all tables when the schema version rises,
        // so data stored in lanberen.db does not survive such an upgrade.
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "lanberen.db").getWritableDb()).newSession();
        Logger.addLogAdapter(new AndroidLogAdapter());
    }

    /**
     * Adds the activity to the list on every call, with no check for duplicates.
     */
    public void addAllActivity(Activity activity) {
        activities.add(activity);
    }

    public BaseUserBean getUserBean() {
        return userBean;
    }

    public void setUserBean(BaseUserBean userBean) {
        this.userBean = userBean;
    }

    /** Signs the user out everywhere: memory, the greenDAO table and UserManager's copy. */
    public void clearUser() {
        userBean = null;
        daoSession.getBaseUserBeanDao().deleteAll();
        new UserManager(this).clearUserMessage();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setWifiPlaying(boolean wifiPlaying) {
        this.wifiPlaying = wifiPlaying;
    }
}
