/*
 * Hooks a screen into BaseActivity with a plain BasePresenter, and returns itself both as the
 * Context and as the IView callback. The layout, data and view hooks have empty bodies, so this
 * class sets no layout of its own.
 */
package com.cn.lanberen.activity.flight;

import android.content.Context;

import com.cn.lanberen.activity.base.BaseActivity;
import com.cn.lanberen.view.Base.BasePresenter;
import com.cn.lanberen.view.Base.IView;

public class ReleaseCapActivity extends BaseActivity<BasePresenter> implements IView {

    @Override
    protected void onLayout() {

    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected BasePresenter initPresenter() {
        return new BasePresenter();
    }

    @Override
    protected IView initCallBack() {
        return this;
    }

    @Override
    protected void initDate() {

    }

    @Override
    protected void initView() {

    }
}
