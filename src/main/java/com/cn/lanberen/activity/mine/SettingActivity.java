/*
 * Settings screen that stores a Wi-Fi preference, opens the about page, logs out and clears cached
 * files. initView reads the saved Wi-Fi value to set the toggle, then attaches a listener that
 * writes each new value to preferences and passes it to the application object. Clearing the cache
 * runs on a background thread, which posts an empty message to mHandler. The handler runs on the
 * UI thread that created it with the activity, where it shows a toast and re-reads the cache size
 * into tvMemory.
 */
package com.cn.lanberen.activity.mine;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.lanberen.R;
import com.cn.lanberen.activity.base.BaseActivity;
import com.cn.lanberen.constant.AppContast;
import com.cn.lanberen.manager.DataCleanManager;
import com.cn.lanberen.utils.SpUtil;
import com.cn.lanberen.utils.ToastUtils;
import com.cn.lanberen.view.Base.BasePresenter;
import com.cn.lanberen.view.Base.IView;

/**
 * The activity is its own IView callback and gets a plain BasePresenter; no presenter method is
 * called anywhere in this class.
 */
public class SettingActivity extends BaseActivity implements IView {

    @BindView(R.id.tv_memory)
    TextView tvMemory;
    @BindView(R.id.tb_wifi)
    ToggleButton tbWifi;

    @Override
    protected void onLayout() {
        setBody(R.layout.activity_setting);
    }

    @Override
    protected Context getContext() {
        return SettingActivity.this;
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

    }

    @Override
    protected void initView() {
        setTitle("设置");
        // WIFI_VALUE_NO (saved when unchecked) shows the toggle unchecked. WIFI_VALUE_IS, or a
        // missing preference, shows it checked, as the listener below saves it, and turns auto-play on.
        String wifiIs = SpUtil.instance(getContext()).getString(AppContast.WIFI_KEY, AppContast.WIFI_VALUE_IS);
        if(AppContast.WIFI_VALUE_NO.equals(wifiIs)){
            tbWifi.setChecked(false);
        }else{
            tbWifi.setChecked(true);
            setAutoPlay(true);
        }
        // The listener is attached after the initial setChecked calls, so restoring the saved
        // state neither writes the preference back nor calls setWifiPlaying; only later changes
        // do.
        tbWifi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    SpUtil.instance(getContext()).setString(AppContast.WIFI_KEY, AppContast.WIFI_VALUE_IS);
                    application.setWifiPlaying(true);
                }else{
                    SpUtil.instance(getContext()).setString(AppContast.WIFI_KEY, AppContast.WIFI_VALUE_NO);
                    application.setWifiPlaying(false);
                }
            }
        });
    }

    /**
     * getDataDir needs API 24, which the annotation marks for lint. Any exception while sizing the
     * directory is printed, and tvMemory keeps its previous text.
     */
    @TargetApi(Build.VERSION_CODES.N)
    private void getMemory() {
        try {
            String size = DataCleanManager.getCacheSize(getDataDir());
            tvMemory.setText("检测到" + size + "缓存");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One handler serves three views; an id not listed falls through the switch and does nothing.
     */
    @OnClick({R.id.tv_about_we, R.id.tv_exit, R.id.ll_memory})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_about_we:
                startActivity(new Intent(this, AboutWeActivity.class));
                break;
            case R.id.tv_exit:
                exitLogin();
                break;
            case R.id.ll_memory:
                clearMemory();
                break;
        }
    }

    /**
     * Files and internal cache are deleted off the UI thread. Message 0 then hands control back to
     * mHandler, so the toast and the tvMemory update happen on the UI thread.
     */
    private void clearMemory() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                DataCleanManager.cleanFiles(getContext());
                DataCleanManager.cleanInternalCache(getContext());
                mHandler.sendEmptyMessage(0);
            }
        }).start();
    }

    /**
     * Every message is handled the same way regardless of its what value; clearMemory is the only
     * sender.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ToastUtils.showLanbeRenToast("清除缓存成功");
            getMemory();
        }
    };

}
