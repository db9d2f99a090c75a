/*
 * Shows the user's invite code, how many friends they have invited and the points earned, and lets
 * them open the invited-users list or share the code. initDate asks the presenter for the code.
 * The presenter reports back through onSuccess, which fills the text views and stores the code in
 * inviteCode. The share button later hands inviteCode to ShareInviteFragment, so the code must
 * have loaded before sharing carries a value.
 */
package com.cn.lanberen.view.activity.inviction;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.lanberen.R;
import com.cn.lanberen.activity.base.BaseActivity;
import com.cn.lanberen.constant.AppContast;
import com.cn.lanberen.model.inviction.InviteCodeResult;
import com.cn.lanberen.view.Base.IView;
import com.cn.lanberen.view.customview.dialog.ShareInviteFragment;
import com.cn.lanberen.view.interfaces.invication.IMyVicationView;
import com.cn.lanberen.view.presenter.invication.GetVicationPresenter;

public class GetInVicaTionActivity extends BaseActivity<GetVicationPresenter> implements IMyVicationView {


    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_has_invit)
    TextView tvHasInvit;
    @BindView(R.id.tv_get_jifen)
    TextView tvGetJifen;
    @BindView(R.id.tv_invication)
    TextView tv_invication;
    /**
     * Set only in onSuccess and read by the share branch of onViewClicked; it stays null until the
     * code has loaded.
     */
    private String inviteCode;

    @Override
    protected void onLayout() {
        setBody(R.layout.activity_get_in_vica_tion);
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected GetVicationPresenter initPresenter() {
        // The presenter gets the user id and request header from BaseActivity accessors when it is
        // built.
        return new GetVicationPresenter(this, getUserId_2(), getHeader());
    }

    @Override
    protected IView initCallBack() {
        return this;
    }

    @Override
    protected void initDate() {
        // Starts the request; the result comes back through onSuccess or onFail of
        // IMyVicationView.
        mPresenter.getCode();
    }

    @Override
    protected void initView() {
        setTitle("我的邀请码");
    }

    @Override
    public void onSuccess(InviteCodeResult.InviteData inviteData) {
        inviteCode = inviteData.getCode();
        tvCode.setText(inviteData.getCode());
        tvHasInvit.setText("已经邀请" + inviteData.getCount() + "位好友");
        // Points are 100 per invited friend; for example, 3 invites show 300.
        tvGetJifen.setText("获得积分：" + inviteData.getCount() * 100);
        // The share entry is hidden only when the count equals exactly 20, the invite limit noted
        // below.
        if (inviteData.getCount() == 20)
            tv_invication.setVisibility(View.GONE);
        //邀请上限 20人
    }

    @Override
    public void onFail() {

    }


    /**
     * One handler serves both views and dispatches on the clicked view's id.
     */
    @OnClick({R.id.rl_invite, R.id.tv_invication})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_invite:
                startActivity(new Intent(this, MyInviteListActivity.class));
                break;
            case R.id.tv_invication:
                ShareInviteFragment shareDialogFragment = new ShareInviteFragment();
                Bundle bundle = new Bundle();
                // The code is passed under AppContast.PAGE_DATE, and "invite" is the fragment tag
                // used when showing the dialog.
                bundle.putString(AppContast.PAGE_DATE, inviteCode);
                shareDialogFragment.setArguments(bundle);
                shareDialogFragment.show(getSupportFragmentManager(), "invite");
                break;
        }
    }
}
