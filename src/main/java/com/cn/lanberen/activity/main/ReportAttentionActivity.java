/*
 * Shows a static complaint-notice page. The body comes from activity_report_attention and initView
 * sets the title. A plain BasePresenter is used, initDate loads nothing, and the activity serves
 * as its own view callback.
 */
package com.cn.lanberen.activity.main;

import android.content.Context;

import com.cn.lanberen.R;
import com.cn.lanberen.activity.base.BaseActivity;
import com.cn.lanberen.view.Base.BasePresenter;
import com.cn.lanberen.view.Base.IView;

public class ReportAttentionActivity extends BaseActivity<BasePresenter> implements IView {
    @Override
    protected void onLayout() {
        setBody(R.layout.activity_report_attention);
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
        setTitle("投诉须知");
    }

}
