/*
 * Shows the page at BaseUrl.USER_AGREEMENT in a WebView under a fixed title bar, and the back
 * button closes the screen. The presenter is a plain BasePresenter with the activity itself as its
 * view.
 */
package com.cn.lanberen.view.activity.login;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.cn.lanberen.R;
import com.cn.lanberen.constant.BaseUrl;
import com.cn.lanberen.view.Base.BaseActivity;
import com.cn.lanberen.view.Base.BasePresenter;
import com.cn.lanberen.view.Base.IView;

/**
 * The user agreement page, shown before login.
 */
public class UserServiceActivity extends BaseActivity<BasePresenter> implements IView {

    @Override
    protected int getLayout() {
        return R.layout.activity_user_service;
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
        WebView webView = findViewById(R.id.web_view);
        // With a WebViewClient set, links tapped in the page load in this WebView instead of being
        // handed to a browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(BaseUrl.USER_AGREEMENT);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.base_title_title)).setText("用户协议");
        findViewById(R.id.base_title_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is given this listener, so every click that arrives here means
        // leaving the page.
        finish();
    }
}
