/*
 * An activity with no body, data or view setup of its own. It gives the base class itself as
 * context and callback, plus a plain BasePresenter, and every lifecycle hook it overrides is
 * empty.
 */
package com.cn.lanberen.activity.mine;

import android.content.Context;

import com.cn.lanberen.activity.base.BaseActivity;
import com.cn.lanberen.view.Base.BasePresenter;
import com.cn.lanberen.view.Base.IView;

public class MyJoinActivity extends BaseActivity<BasePresenter> implements IView {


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
