/*
 * Second step of a third-party sign-in: it collects a mobile number and an SMS code, then calls
 * the presenter's thirdLogin with the profile map received from the previous screen. The presenter
 * reports back through ThridLoginSuccess, which stores the returned user, broadcasts a
 * UserInfoEvent and opens the main screen. The code button, the login button and the title back
 * button are all registered in initDate and handled in onClick.
 */
package com.cn.lanberen.view.activity.login;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.cn.lanberen.R;
import com.cn.lanberen.model.BaseUserBean;
import com.cn.lanberen.model.event.UserInfoEvent;
import com.cn.lanberen.model.login.LoginBean;
import com.cn.lanberen.model.message.IntegralResult;
import com.cn.lanberen.utils.CountDownTimerUtils;
import com.cn.lanberen.utils.RegularUtil;
import com.cn.lanberen.utils.StartActivityUtil;
import com.cn.lanberen.utils.ToastUtils;
import com.cn.lanberen.view.Base.BaseActivity;
import com.cn.lanberen.view.Base.IView;
import com.cn.lanberen.view.interfaces.login.IBindMobileView;
import com.cn.lanberen.view.presenter.login.BindMobilePresenter;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

//绑定手机号
public class BindMobileActivity extends BaseActivity<BindMobilePresenter> implements IBindMobileView {
    @BindView(R.id.login_bindmobile_mobile_et)
    EditText mMobile_et;
    @BindView(R.id.login_bindmobile_code_et)
    EditText mCode_et;
    @BindView(R.id.login_bindmobile_code_tv)
    TextView mGetCode_tv;
    @BindView(R.id.login_bindmobile_login_layout)
    TextView mLogin_layout;
    @BindView(R.id.base_title_title)
    TextView mTitle_tv;
    @BindView(R.id.base_title_back)
    AutoRelativeLayout mBack_layout;
    /**
     * Map read from the "msg" intent extra in initDate and handed unchanged to thirdLogin; it is
     * null when the extra is absent.
     */
    private HashMap<String, String> infoMap;
    private CountDownTimerUtils timerUtils;

    @Override
    protected int getLayout() {
        return R.layout.activity_login_bindingmoblie;
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected BindMobilePresenter initPresenter() {
        return new BindMobilePresenter(mContext);
    }

    @Override
    protected IView initCallBack() {
        return this;
    }

    @Override
    protected void initDate() {
        infoMap = (HashMap<String, String>) getIntent().getSerializableExtra("msg");
        mGetCode_tv.setOnClickListener(this);
        mLogin_layout.setOnClickListener(this);
        mBack_layout.setOnClickListener(this);
        // Countdown tied to the code button: 60 * 1000 = 60000 ms in total with a 1000 ms step, so
        // sixty ticks.
        timerUtils = new CountDownTimerUtils(mGetCode_tv, 60 * 1000, 1000);
        mTitle_tv.setText("绑定手机号");
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_bindmobile_code_tv://获得验证码
                String moblie = mMobile_et.getText().toString().trim();
                // An empty or malformed number gets a toast and returns here, so neither the
                // countdown nor the code request starts.
                if (TextUtils.isEmpty(moblie)) {
                    ToastUtils.showToast("请输入手机号");
                    return;
                }
                if (!RegularUtil.instance().isMoblie(moblie)) {
                    ToastUtils.showToast("请输入正确的手机号");
                    return;
                }
                timerUtils.start();
                mPresenter.getCode(moblie);
                break;
            case R.id.login_bindmobile_login_layout://登录
                // Both fields go to the presenter without local checks; a blank field is sent as
                // an empty string.
                mPresenter.thirdLogin(infoMap, mMobile_et.getText().toString().trim(), mCode_et.getText().toString().trim());
                break;
            case R.id.base_title_back:
                finish();
                break;
        }
    }

    @Override
    public void ThridLoginSuccess(LoginBean loginBean) {
        BaseUserBean userInfo = loginBean.getData().getUser();
        // The authorization value is built from the user id, the secret's sec_code and its
        // timestamp, combined with + in that order.
        userInfo.setAuthorization(userInfo.getUser_id() + loginBean.getData().getScret().getSec_code() + loginBean.getData().getScret().getTimestamp());
        // Clearing the table before inserting leaves this user as the only stored row.
        getDaoSession().getBaseUserBeanDao().deleteAll();
        getDaoSession().getBaseUserBeanDao().insert(userInfo);
        mUserManager.saveUser(userInfo);
        setUser(userInfo);
        // Posted only after the user has been stored in the database, the user manager and the
        // base class.
        EventBus.getDefault().post(new UserInfoEvent());
        // Only the first integral entry is forwarded; a null or empty list sends null to
        // startMainActivity.
        IntegralResult.IntegralBase.Integral integralBean=null;
        if (loginBean.getData().getIntegral()!=null&&loginBean.getData().getIntegral().size()>0){
            integralBean=loginBean.getData().getIntegral().get(0);
        }
        StartActivityUtil.startMainActivity(mContext,integralBean);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown created in initDate when the screen is destroyed.
        timerUtils.cancel();
    }
}
