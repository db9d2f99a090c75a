/*
 * Shows the withdrawal screen: it sets the layout and title, uses a plain BasePresenter, and is
 * its own callback; initDate loads nothing.
 */
package com.cn.lanberen.activity.mine;

import android.content.Context;

import com.cn.lanberen.R;
import com.cn.lanberen.activity.base.BaseActivity;
import com.cn.lanberen.view.Base.BasePresenter;
import com.cn.lanberen.view.Base.IView;

/**
 * 提现
 */

public class WithDrawalActivity extends BaseActivity implements IView {
    @Override
    protected void onLayout() {
        setBody(R.layout.activity_with_drawal);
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

        setTitle("提现");
    }
}
