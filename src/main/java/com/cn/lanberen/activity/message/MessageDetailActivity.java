/*
 * Sets the title of the message-detail layout from a type string in the launching intent and does
 * nothing else; its presenter is a plain BasePresenter.
 */
package com.cn.lanberen.activity.message;

import android.content.Context;

import com.cn.lanberen.R;
import com.cn.lanberen.activity.base.BaseActivity;
import com.cn.lanberen.constant.AppContast;
import com.cn.lanberen.view.Base.BasePresenter;
import com.cn.lanberen.view.Base.IView;

public class MessageDetailActivity extends BaseActivity implements IView {

    private String type;

    @Override
    protected void onLayout() {
        setBody(R.layout.activity_message_detail);
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected BasePresenter initPresenter() {
        return new BasePresenter<>();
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
        type = getIntent().getStringExtra(AppContast.PAGE_DATE);
        // The PAGE_DATE string extra must be present, because equals is called on it directly. "1"
        // gives the system title, "2" the interaction title, and any other value, such as "3", the
        // fans title.
        if (type.equals("1")) {
            setTitle("系统消息");
        } else if (type.equals("2")) {
            setTitle("互动消息");
        } else {
            setTitle("粉丝消息");
        }
    }
}
