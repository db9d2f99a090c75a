/*
 * Plays a looping intro video from the app's raw resources, with a mute toggle and a skip button.
 * initDate records a first-open flag in preferences. When the flag is already set, the welcome
 * screen starts at once, but the rest of the setup still runs. Each volume tap reads the
 * music-stream volume: a non-zero level is saved and set to zero, otherwise the saved level is
 * restored. Skip opens the welcome screen.
 */
package com.cn.lanberen.view.activity.guide;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.cn.lanberen.R;
import com.cn.lanberen.utils.SpUtil;
import com.cn.lanberen.utils.StartActivityUtil;
import com.cn.lanberen.view.Base.BaseActivity;
import com.cn.lanberen.view.Base.BasePresenter;
import com.cn.lanberen.view.Base.IView;
import com.cn.lanberen.view.controller.SignManager;
import com.cn.lanberen.view.customview.CustomVideoView;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * @way 介绍界面
 */
public class GuideActivity extends BaseActivity<BasePresenter> implements IView {
    @BindView(R.id.guide_video)
    CustomVideoView mVideo;
    @BindView(R.id.guide_voice_img)
    ImageView mVoice_img;
    @BindView(R.id.guide_skip_layout)
    AutoRelativeLayout mSkip_layout;
    /**
     * Music-stream level saved when muting; 0 means nothing has been saved yet, and a restore then
     * falls back to 4.
     */
    private int currentVoice = 0;
    private AudioManager audioManager;
    @Override
    protected int getLayout() {
        return R.layout.activity_guide;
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
        SpUtil mSp = SpUtil.instance(mContext);
        // An empty stored value marks a first launch; the key is stored with itself as the value,
        // so later launches take the else branch.
        if (mSp.getString(SignManager.FRISTOPEN, "").equals("")) {
            mSp.setString(SignManager.FRISTOPEN, SignManager.FRISTOPEN);
        } else {
            StartActivityUtil.startWelCome(mContext);
        }
        // 全屏显示
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mVideo.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.start));
        mVideo.start();
        // Restarting on completion makes the video loop until the user leaves the screen.
        mVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mVideo.start();
            }
        });
        //初始化音频管理器
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        //得到当前的音量
        if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) != 0) {
            mVoice_img.setImageResource(R.drawable.video_voice_close);
        } else {
            mVoice_img.setImageResource(R.drawable.video_voice_open);
        }
        mVoice_img.setOnClickListener(this);
        mSkip_layout.setOnClickListener(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.guide_skip_layout:
                StartActivityUtil.startWelCome(mContext);
                break;
            case R.id.guide_voice_img:

                if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) != 0) {
                    //有音量 静音
                    currentVoice = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    // Flags of 0 change the volume without showing the system volume panel or
                    // playing a sound.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
                    mVoice_img.setImageResource(R.drawable.video_voice_open);
                } else {//静音中 恢复音量
                    // For example, a stream already muted before any tap leaves currentVoice at 0,
                    // so the level is restored to 4; muting from 7 saves 7, and the next tap
                    // restores 7.
                    if (currentVoice == 0) {
                        currentVoice = 4;
                    }
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVoice, 0);
                    mVoice_img.setImageResource(R.drawable.video_voice_close);
                }
                break;
        }
    }
}
