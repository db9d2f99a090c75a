/*
 * Screen for editing the user's email address. The current address arrives as the PAGE_DATE intent
 * extra and is placed in the field. On submit it is checked for emptiness and then for format
 * before UserInfoPresenter.updateEmail is called. The presenter reports back through
 * updateSuccess, which posts a UserInfoEvent for other subscribers, returns the address to the
 * caller with result code 200 and closes the screen. The image-related callbacks of IUserInfoView
 * do nothing here.
 */
package com.cn.lanberen.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.lanberen.R;
import com.cn.lanberen.activity.base.BaseActivity;
import com.cn.lanberen.activity.mine.presenter.UserInfoPresenter;
import com.cn.lanberen.activity.mine.view.IUserInfoView;
import com.cn.lanberen.constant.AppContast;
import com.cn.lanberen.model.FileResult;
import com.cn.lanberen.model.event.UserInfoEvent;
import com.cn.lanberen.model.mine.UpInfoResult;
import com.cn.lanberen.utils.RegularUtil;
import com.cn.lanberen.utils.ToastUtils;
import com.cn.lanberen.view.Base.IView;

import org.greenrobot.eventbus.EventBus;

public class UpEmailActivity extends BaseActivity<UserInfoPresenter> implements IUserInfoView {
    @BindView(R.id.ed_email)
    EditText ed_email;
    /**
     * Holds the address as it was at submit time, so updateSuccess returns the value that was sent
     * even if the field has changed since.
     */
    private String email;

    @Override
    protected void onLayout() {
        setBody(R.layout.ac_up_email_layout);
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected UserInfoPresenter initPresenter() {
        return new UserInfoPresenter(this, getUserId_2(), getHeader());
    }

    @Override
    protected IView initCallBack() {
        return this;
    }

    @Override
    protected void initDate() {
        String oldEmail = getIntent().getStringExtra(AppContast.PAGE_DATE);
        ed_email.setText(oldEmail);
        // Places the cursor after the prefilled address so typing continues from its end.
        ed_email.setSelection(ed_email.getText().toString().length());
    }

    @Override
    protected void initView() {
        setTitle("修改邮箱");
    }


    @OnClick(R.id.tv_submit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                email = ed_email.getText().toString();
                // An empty input is rejected before the format check so it gets its own message.
                // Both checks return without calling the presenter.
                if (TextUtils.isEmpty(email)) {
                    ToastUtils.showToast("请输入邮箱");
                    return;
                }
                if(!RegularUtil.instance().isEmail(email)){
                    ToastUtils.showToast("请输入正确的邮箱地址");
                    return;
                }
                mPresenter.updateEmail(email);
                break;
        }
    }

    @Override
    public void updateSuccess(UpInfoResult.UpIntegral result) {
        EventBus.getDefault().post(new UserInfoEvent());
        Intent intent = new Intent();
        intent.putExtra("email", email);
        // The caller receives result code 200 and the new address under the key "email".
        setResult(200, intent);
        finish();
    }

    @Override
    public void getFileInfoSuccess(FileResult.FileData fileData) {

    }

    @Override
    public void pushImgSuccess() {

    }

    @Override
    public void pushImgFail() {

    }
}
