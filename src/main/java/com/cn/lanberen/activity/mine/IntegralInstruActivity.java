/*
 * Static screen that inflates activity_integral_instru, sets its title and adds a right title icon
 * that calls callKefu. It loads no data, so initDate is empty and a plain BasePresenter serves as
 * its presenter.
 */
package com.cn.lanberen.activity.mine;

import android.content.Context;
import android.view.View;

import com.cn.lanberen.R;
import com.cn.lanberen.activity.base.BaseActivity;
import com.cn.lanberen.view.Base.BasePresenter;
import com.cn.lanberen.view.Base.IView;

public class IntegralInstruActivity extends BaseActivity implements IView {
    @Override
    protected void onLayout() {
        setBody(R.layout.activity_integral_instru);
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
        setTitle("积分说明");
        setRightIcon(R.drawable.icon_call_kefu, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callKefu();
            }
        });
    }
}
