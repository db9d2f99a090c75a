/*
 * Screen for changing the phone number in two steps: first request a verification code for the new
 * number, then submit the old number, new number and code to UserInfoPresenter.updatePhone. The
 * old number comes from the PAGE_DATE extra, and both steps reject a typed number equal to it.
 * Requesting a code starts a countdown on the get-code view and sends the request through
 * HttpUtil. On success, updateSuccess posts a UserInfoEvent, returns the new number with result
 * code 200 and finishes.
 */
package com.cn.lanberen.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.lanberen.R;
import com.cn.lanberen.activity.base.BaseActivity;
import com.cn.lanberen.activity.mine.presenter.UserInfoPresenter;
import com.cn.lanberen.activity.mine.view.IUserInfoView;
import com.cn.lanberen.constant.AppContast;
import com.cn.lanberen.http.HttpUtil;
import com.cn.lanberen.http.MyObserver;
import com.cn.lanberen.model.FileResult;
import com.cn.lanberen.model.event.UserInfoEvent;
import com.cn.lanberen.model.login.LoginCodeBean;
import com.cn.lanberen.model.mine.UpInfoResult;
import com.cn.lanberen.utils.CountDownTimerUtils;
import com.cn.lanberen.utils.RegularUtil;
import com.cn.lanberen.utils.ToastUtils;
import com.cn.lanberen.view.Base.IView;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UpPhoneActivity extends BaseActivity<UserInfoPresenter> implements IUserInfoView {
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_code)
    EditText edCode;
    /**
     * Both values are read from the inputs on each click. updateSuccess returns phone, so the
     * caller gets the number read at the last click.
     */
    private String phone, code;
    private String oldPhone;
    private CountDownTimerUtils timerUtils;

    @Override
    protected void onLayout() {
        setBody(R.layout.ac_up_phone_layout);
    }

    @Override
    protected Context getContext() {
        return UpPhoneActivity.this;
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
        oldPhone = getIntent().getStringExtra(AppContast.PAGE_DATE);
        tvPhone.setText(oldPhone);
        // 60000 ms total with 1000 ms ticks gives a 60-second countdown that updates tv_get_code
        // once per second.
        timerUtils = new CountDownTimerUtils(tv_get_code, 60000, 1000);
    }

    @Override
    protected void initView() {
        setTitle("修改手机号");
    }

    @OnClick({R.id.tv_submit, R.id.tv_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                phone = edPhone.getText().toString();
                if(!RegularUtil.instance().isMoblie(phone)){
                    ToastUtils.showToast("请输入正确的手机号");
                    return;
                }
                // The code is requested only for a number that differs from the current one.
                if(oldPhone.equals(phone)){
                    ToastUtils.showToast("新手机号和原手机号一致，请检查");
                    return;
                }
                // The countdown starts as the request is sent, before any reply arrives.
                timerUtils.start();
                getCode();
                break;
            // Submit repeats the format and equality checks because the number may have been
            // edited after the code was requested. The checks run in the order format, code,
            // equality, so the first failing one decides the message.
            case R.id.tv_submit:
                phone = edPhone.getText().toString();
                code = edCode.getText().toString();
                if(!RegularUtil.instance().isMoblie(phone)){
                    ToastUtils.showToast("请输入正确的手机号");
                    return;
                }
                if(TextUtils.isEmpty(code)){
                    ToastUtils.showToast("请输入验证码");
                    return;
                }
                if(oldPhone.equals(phone)){
                    ToastUtils.showToast("新手机号和原手机号一致，请检查");
                    return;
                }
                mPresenter.updatePhone(oldPhone,phone,code);
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getCode(){
        Map<String,String> infoMap = new HashMap<>();
        infoMap.put("mobile",phone);
        // Wraps the mobile number in the body map for the api/app/login/code endpoint.
        Map<String,String> bodyMap = HttpUtil.getBodyMap("api/app/login/code",infoMap,"");
        // The reply comes back through MyObserver. onSuccess receives the LoginCodeBean, whose
        // code decides the outcome. onFail ignores its message string and shows
        // AppContast.NET_ERROR.
        HttpUtil.instance(mContext)
                .loadDateForNet(LoginCodeBean.class, HttpUtil.mApiService.requestCode(bodyMap), new MyObserver<LoginCodeBean>() {
                    @Override
                    protected void onSuccess(LoginCodeBean loginCodeBean) {
                        // Response code "1" means the code was sent. Any other code is logged
                        // and shown to the user. This local also shadows the field that holds
                        // the user's input.
                        String code = loginCodeBean.getCode();
                        switch (code){
                            case "1":
                                break;
                            default:
                                Logger.e(loginCodeBean.getMsg());
                                ToastUtils.showToast(loginCodeBean.getMsg());
                                break;
                        }
                    }

                    @Override
                    protected void onFail(String e) {
                        ToastUtils.showToast(AppContast.NET_ERROR);
                    }
                });
    }

    @Override
    public void updateSuccess(UpInfoResult.UpIntegral result) {
        EventBus.getDefault().post(new UserInfoEvent());
        Intent intent = new Intent();
        // The caller receives result code 200 and the new number under the key "phone".
        intent.putExtra("phone", phone);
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
