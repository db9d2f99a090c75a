/*
 * Subclasses supply the layout, context, presenter and its view callback through abstract hooks.
 * The user, request-header and DaoSession helpers all read state kept on the MyApplication
 * instance, so they only work once onCreate has set application.
 */
package com.cn.lanberen.view.Base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.cn.lanberen.application.MyApplication;
import com.cn.lanberen.model.BaseUserBean;
import com.cn.lanberen.model.dao.DaoSession;
import com.cn.lanberen.utils.StatusBarCompat;
import com.cn.lanberen.utils.TokenUtil;
import com.cn.lanberen.view.controller.ConfigManager;
import com.cn.lanberen.view.controller.UserManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Base screen whose subclass gives a whole layout (getLayout) with its own title bar. onCreate sets the layout,
 * binds the views, wires context, managers and presenter, then calls initView and initDate.
 */
public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity implements View.OnClickListener {

    protected Context mContext;
    protected T mPresenter;
    protected UserManager mUserManager;
    protected ConfigManager mConfigManager;
    protected MyApplication application;

    protected abstract int getLayout();

    protected abstract Context getContext();

    protected abstract T initPresenter();

    protected abstract IView initCallBack();

    protected abstract void initDate();

    protected abstract void initView();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.fullScreen(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The layout must be set before ButterKnife.bind, which looks the annotated views up in
        // the window's content.
        setContentView(getLayout());
        ButterKnife.bind(this);
        // mContext is set before the two managers are built, since both receive it.
        mContext = getContext();
        application = (MyApplication) getApplication();
        mUserManager = new UserManager(mContext);
        mConfigManager = new ConfigManager(mContext);
        application.addAllActivity(this);
        mPresenter = initPresenter();
        // initPresenter must not return null. Attaching here, before initView and initDate, lets
        // those hooks already call the presenter.
        mPresenter.attachView(initCallBack());
        initView();
        initDate();
    }

    @Override
    public void onClick(View v) {
    }

    public void callKefu() {
    }

    public void setUser(BaseUserBean userBean) {
        application.setUserBean(userBean);
    }

    public BaseUserBean getUser_2() {
        return application.getUserBean();
    }

    public String getUserId_2() {
        // This needs a user bean set through setUser. The id becomes text by string concatenation,
        // so id 42 gives "42".
        return getUser_2().getUser_id() + "";
    }

    public Map<String, String> getHeader() {
        Map<String, String> header = new HashMap<>();
        // The value is the user id, a dash, and the 32-character hex MD5 of the id followed by the
        // stored authorization. For user 42 that is "42-" plus 32 hex digits.
        header.put("authorization", TokenUtil.instance().getUserToken(getUser_2().getUser_id() + "", getUser_2().getAuthorization()));
        return header;
    }

    public DaoSession getDaoSession() {
        return application.getDaoSession();
    }
}
