/*
 * Shows the account screen with no network work of its own. The value passed in the launching
 * intent under AppContast.PAGE_DATE is displayed in tvJifen. Five tappable labels each open their
 * own screen: IntegralDetailActivity, AccountDetailActivity, RechargeActivity,
 * IntegralInstruActivity or WithDrawalActivity.
 */
package com.cn.lanberen.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.lanberen.R;
import com.cn.lanberen.activity.base.BaseActivity;
import com.cn.lanberen.constant.AppContast;
import com.cn.lanberen.view.Base.BasePresenter;
import com.cn.lanberen.view.Base.IView;

public class AccountActivity extends BaseActivity implements IView {
    @BindView(R.id.tv_jifen)
    TextView tvJifen;
    @BindView(R.id.tv_jifen_mingxi)
    TextView tvJifenMingxi;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    private String integral;

    @Override
    protected void onLayout() {
        setBody(R.layout.activity_account);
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
        // getStringExtra returns null when the launcher put no extra under this key, and setText
        // then shows an empty label.
        integral = getIntent().getStringExtra(AppContast.PAGE_DATE);
        tvJifen.setText(integral);
    }

    @Override
    protected void initView() {
        setTitle("我的账户");
    }


    /**
     * ButterKnife routes taps on all five ids to this one handler; an id must appear both in this
     * list and in the switch for a tap to open anything.
     */
    @OnClick({R.id.tv_jifen_mingxi, R.id.tv_mingxi, R.id.tv_recharge, R.id.tv_see_guize, R.id.tv_tixian})
    public void onViewClicked(View view) {
        // Dispatch is by view id only; an id without a case reaches default and does nothing.
        switch (view.getId()) {
            case R.id.tv_jifen_mingxi:
                startActivity(new Intent(AccountActivity.this, IntegralDetailActivity.class));
                break;
            case R.id.tv_mingxi:
                startActivity(new Intent(AccountActivity.this, AccountDetailActivity.class));
                break;
            case R.id.tv_recharge:
                startActivity(new Intent(AccountActivity.this, RechargeActivity.class));
                break;
            case R.id.tv_see_guize:
                startActivity(new Intent(AccountActivity.this, IntegralInstruActivity.class));
                break;
            case R.id.tv_tixian:
                startActivity(new Intent(AccountActivity.this, WithDrawalActivity.class));
                break;
            default:
                break;
        }
    }
}
