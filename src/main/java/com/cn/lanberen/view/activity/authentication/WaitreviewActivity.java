/*
 * Shows a waiting-for-review screen with a title and no presenter logic of its own. The title-bar
 * back button and the system back key both go through doBack, which opens the main screen. Because
 * onBackPressed does not call super, the default back behaviour never runs here.
 */
package com.cn.lanberen.view.activity.authentication;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cn.lanberen.R;
import com.cn.lanberen.utils.StartActivityUtil;
import com.cn.lanberen.view.Base.BaseActivity;
import com.cn.lanberen.view.Base.BasePresenter;
import com.cn.lanberen.view.Base.IView;
import com.zhy.autolayout.AutoRelativeLayout;

public class WaitreviewActivity extends BaseActivity<BasePresenter> implements IView {
    @BindView(R.id.base_title_title)
    TextView mTitle_tv;
    @BindView(R.id.base_title_back)
    AutoRelativeLayout mBack_layout;
    @Override
    protected int getLayout() {
        return R.layout.activity_waitreview;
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
        mTitle_tv.setText("等待审核");
        mBack_layout.setOnClickListener(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onClick(View view) {
        // Only the back button registers this listener in initDate, so no other id reaches this
        // switch.
        switch (view.getId()){
            case R.id.base_title_back:
                doBack();
                break;
        }
    }
    @Override
    public void onBackPressed() {
        doBack();
    }
    /**
     * Shared by the title-bar button and the back key so that both lead to the main screen, with
     * null as the second argument.
     */
    private void doBack(){
        StartActivityUtil.startMainActivity(this,null);
    }
}
