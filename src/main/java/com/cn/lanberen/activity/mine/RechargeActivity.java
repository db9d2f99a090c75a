package com.cn.lanberen.activity.mine;

import android.content.Context;

import com.cn.lanberen.R;
import com.cn.lanberen.activity.base.BaseActivity;
import com.cn.lanberen.view.Base.BasePresenter;
import com.cn.lanberen.view.Base.IView;

/**
 * 充值: there is no API for it yet, so the page shows only its title and a plain text.
 */
public class RechargeActivity extends BaseActivity implements IView {
    @Override
    protected void onLayout() {
        setBody(R.layout.activity_recharge);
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
        setTitle("充值");
    }
}
