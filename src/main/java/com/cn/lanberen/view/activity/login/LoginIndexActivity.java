/*
 * Entry sign-in screen with two routes: a phone number plus an SMS code, or WeChat through the
 * UMeng share SDK. Taps go to onClick, which validates input and hands the request to the
 * presenter. The presenter answers through LoginSuccess or ThridLoginSuccess, or through
 * ToBindMobile, which opens the bind screen with the received map. Both success paths store the
 * user in the database, the user manager and the base class, post a UserInfoEvent and open the
 * main screen. The phone path also saves the number so it is prefilled on the next visit.
 */
package com.cn.lanberen.view.activity.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cn.lanberen.R;
import com.cn.lanberen.model.BaseUserBean;
import com.cn.lanberen.model.event.UserInfoEvent;
import com.cn.lanberen.model.login.LoginBean;
import com.cn.lanberen.model.message.IntegralResult;
import com.cn.lanberen.utils.CountDownTimerUtils;
import com.cn.lanberen.utils.RegularUtil;
import com.cn.lanberen.utils.SpUtil;
import com.cn.lanberen.utils.StartActivityUtil;
import com.cn.lanberen.view.Base.BaseActivity;
import com.cn.lanberen.view.Base.IView;
import com.cn.lanberen.view.controller.SignManager;
import com.cn.lanberen.view.interfaces.login.ILoginIndexView;
import com.cn.lanberen.view.presenter.login.LoginIndexPresenter;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LoginIndexActivity extends BaseActivity<LoginIndexPresenter> implements ILoginIndexView {
    @BindView(R.id.login_index_coede)
    TextView mCode_tv;
    @BindView(R.id.login_index_moblie)
    EditText mMoblie_et;
    @BindView(R.id.login_index_login)
    TextView mLogin_layout;
    @BindView(R.id.login_index_code)
    EditText mCode_et;
    @BindView(R.id.login_index_wechat)
    ImageView mWechat_img;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    /**
     * Number captured when the login button is tapped; LoginSuccess saves it once the server
     * accepts the login.
     */
    private String loginmoblie;
    private CountDownTimerUtils timerUtils;

    @Override
    protected int getLayout() {
        return R.layout.activity_login_index;
    }

    @Override
    protected Context getContext() {
        return this;
    }
    @Override
    protected LoginIndexPresenter initPresenter() {
        return new LoginIndexPresenter(mContext);
    }

    @Override
    protected IView initCallBack() {
        return this;
    }

    /**
     * setStatusBarColor exists only from API 21, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initDate() {
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        timerUtils = new CountDownTimerUtils(mCode_tv, 60 * 1000, 1000);
        mCode_tv.setOnClickListener(this);
        mLogin_layout.setOnClickListener(this);
        mWechat_img.setOnClickListener(this);
        tvService.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        // Prefills the number saved by LoginSuccess, or an empty string on first use, and places
        // the cursor after its last character.
        String oldphoen= SpUtil.instance(this).getString(SignManager.LOGIN_PHONE,"");
        mMoblie_et.setText(oldphoen);
        mMoblie_et.setSelection(mMoblie_et.getText().toString().length());
    }

    /**
     * Because the body is empty, the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
        //重写屏蔽系统返回按钮
    }

    @Override
    public void onClick(View v) {
        String moblie;
        switch (v.getId()) {
            case R.id.login_index_coede:
                moblie = mMoblie_et.getText().toString().trim();
                // An empty or malformed number gets a toast and returns before the countdown or
                // the code request starts.
                if (moblie==null||moblie.equals("")){
                    Toast.makeText(mContext,"请输入手机号",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!RegularUtil.instance().isMoblie(moblie)){
                    Toast.makeText(mContext,"请输入正确的手机号",Toast.LENGTH_SHORT).show();
                    return;
                }
                timerUtils.start();
                mPresenter.getCode(moblie);
                break;
            case R.id.login_index_login:
                loginmoblie = mMoblie_et.getText().toString().trim();
                String code = mCode_et.getText().toString().trim();
                // The number and the code go to the presenter without local checks.
                mPresenter.Login(loginmoblie, code);
                break;
            case R.id.login_index_wechat:
                // Starts the WeChat route through the presenter.
                mPresenter.thirdLogin(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.tv_service:
                startActivity(new Intent(this, UserServiceActivity.class));
                break;
        }
    }

    @Override
    public void LoginSuccess(LoginBean loginBean) {
        // Saved first, so initView prefills this same number on the next launch.
        SpUtil.instance(this).setString(SignManager.LOGIN_PHONE,loginmoblie);
        BaseUserBean userInfo = loginBean.getData().getUser();
        userInfo.setAuthorization(userInfo.getUser_id() + loginBean.getData().getScret().getSec_code() + loginBean.getData().getScret().getTimestamp());
        getDaoSession().getBaseUserBeanDao().deleteAll();
        getDaoSession().getBaseUserBeanDao().insert(userInfo);
        mUserManager.saveUser(userInfo);
        setUser(userInfo);
        EventBus.getDefault().post(new UserInfoEvent());
        // Only the first integral entry is used; a null or empty list sends null to
        // startMainActivity.
        IntegralResult.IntegralBase.Integral integralBean=null;
        if (loginBean.getData().getIntegral()!=null&&loginBean.getData().getIntegral().size()>0){
            integralBean=loginBean.getData().getIntegral().get(0);
        }
        StartActivityUtil.startMainActivity(mContext,integralBean);
    }

    @Override
    public void ThridLoginSuccess(LoginBean loginBean) {
        // Same steps as LoginSuccess, except that no phone number is saved.
        BaseUserBean userInfo = loginBean.getData().getUser();
        userInfo.setAuthorization(userInfo.getUser_id() + loginBean.getData().getScret().getSec_code() + loginBean.getData().getScret().getTimestamp());
        getDaoSession().getBaseUserBeanDao().deleteAll();
        getDaoSession().getBaseUserBeanDao().insert(userInfo);
        mUserManager.saveUser(userInfo);
        setUser(userInfo);
        EventBus.getDefault().post(new UserInfoEvent());
        IntegralResult.IntegralBase.Integral integralBean=null;
        if (loginBean.getData().getIntegral()!=null&&loginBean.getData().getIntegral().size()>0){
            integralBean=loginBean.getData().getIntegral().get(0);
        }
        StartActivityUtil.startMainActivity(mContext,integralBean);
    }

    @Override
    public void ToBindMobile(Map<String, String> msg) {
        StartActivityUtil.startBindMobile(mContext, msg);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields after super.onCreate; the views from getLayout must exist by
        // then, or the required lookups fail.
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMeng so the WeChat authorization can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the code countdown and releases the UMeng instance obtained for this activity.
        timerUtils.cancel();
        UMShareAPI.get(this).release();
    }
}
