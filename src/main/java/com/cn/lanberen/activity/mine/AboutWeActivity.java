/*
 * Shows the about page: the base activity inflates activity_about_we through onLayout, and
 * initDate finds the WebView in it and loads BaseUrl.ABOUT_WE_H5. It uses a plain BasePresenter
 * and acts as its own IView callback, so nothing is loaded apart from the page.
 */
package com.cn.lanberen.activity.mine;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cn.lanberen.R;
import com.cn.lanberen.activity.base.BaseActivity;
import com.cn.lanberen.constant.BaseUrl;
import com.cn.lanberen.view.Base.BasePresenter;
import com.cn.lanberen.view.Base.IView;

/**
 * 关于我们: the about page (BaseUrl.ABOUT_WE_H5) in a WebView.
 */
public class AboutWeActivity extends BaseActivity<BasePresenter> implements IView {

    @Override
    protected void onLayout() {
        setBody(R.layout.activity_about_we);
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
    protected void initView() {
        setTitle("关于我们");
    }

    @Override
    protected void initDate() {
        // Found here rather than in onLayout; this works only if setBody has already inflated the
        // layout.
        WebView webView = (WebView) findViewById(R.id.web_about);
        // Links open inside this view rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(BaseUrl.ABOUT_WE_H5);
    }
}
