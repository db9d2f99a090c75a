/*
 * Shows a welcome screen while config loads, then counts down on the skip button before routing
 * the user. initDate requests the config. getConfigSuccess saves it, shows the skip text and
 * starts the handler countdown. When the countdown ends, or skip is tapped, jumpActivity sets the
 * wifi-playing flag from preferences and opens the main screen if a user is stored, or the login
 * index if not. onDestroy removes pending messages so no jump fires after the screen is gone.
 */
package com.cn.lanberen.view.activity.guide;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cn.lanberen.R;
import com.cn.lanberen.constant.AppContast;
import com.cn.lanberen.model.BaseUserBean;
import com.cn.lanberen.model.guide.WelcomBean;
import com.cn.lanberen.utils.SpUtil;
import com.cn.lanberen.utils.StartActivityUtil;
import com.cn.lanberen.view.Base.BaseActivity;
import com.cn.lanberen.view.Base.IView;
import com.cn.lanberen.view.interfaces.guide.IWelcomeView;
import com.cn.lanberen.view.presenter.guide.WelComePresenter;

/**
 * @way 欢迎界面
 */
public class WelcomeActivity extends BaseActivity<WelComePresenter> implements IWelcomeView {
    @BindView(R.id.welcome_skip_tv)
    TextView mSkip_tv;
    /**
     * Seconds shown on the countdown. Starting from 2, the ticks show 2 and then 1, and the jump
     * follows a second later, about three seconds after the config arrives.
     */
    int count = 2;

    /**
     * Created without a Looper, so it uses the looper of the thread constructing the activity, the
     * main thread, and its messages run there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 0 is one countdown tick and what 1 is the final jump; each tick posts the next
            // message one second later.
            switch (msg.what) {
                case 0:
                    mSkip_tv.setText("跳过" + "   " + count);
                    count--;
                    if (count != 0) {
                        mHandler.sendEmptyMessageDelayed(0, 1000);
                    } else {
                        mHandler.sendEmptyMessageDelayed(1, 1000);
                    }
                    break;
                case 1:
                    jumpActivity();
                    break;
            }

        }
    };

    //完成跳转
    private void jumpActivity() {
        // unique() gives null when no user row is stored, which routes to the login index.
        BaseUserBean userBean = getDaoSession().getBaseUserBeanDao().queryBuilder().build().unique();
        // WIFI_VALUE_IS is the default when the preference was never written, so wifi playing
        // starts enabled.
        String wifiIs = SpUtil.instance(this).getString(AppContast.WIFI_KEY, AppContast.WIFI_VALUE_IS);
        if (AppContast.WIFI_VALUE_IS.equals(wifiIs)) {
            application.setWifiPlaying(true);
        } else {
            application.setWifiPlaying(false);
        }
        if (userBean != null) {
            setUser(userBean);
            StartActivityUtil.startMainActivity(WelcomeActivity.this, null);
        } else {
            StartActivityUtil.startLoginIndex(mContext);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_welcome;
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected WelComePresenter initPresenter() {
        return new WelComePresenter(mContext);
    }

    @Override
    protected IView initCallBack() {
        return this;
    }

    @Override
    protected void initDate() {
        mPresenter.getConfig();
        mSkip_tv.setOnClickListener(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.welcome_skip_tv:
                // Both message kinds are removed so that the running countdown cannot trigger a
                // second jump after this one.
                mHandler.removeMessages(0);
                mHandler.removeMessages(1);
                jumpActivity();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeMessages(0);
        mHandler.removeMessages(1);
    }

    @Override
    public void getConfigSuccess(WelcomBean bean) {
        mConfigManager.saveConfig(bean);
        mSkip_tv.setVisibility(View.VISIBLE);
        // The first tick comes one second after the config is saved, so the countdown never starts
        // before the config has loaded.
        mHandler.sendEmptyMessageDelayed(0, 1000);
    }
}
