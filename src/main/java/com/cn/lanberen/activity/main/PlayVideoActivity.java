/*
 * Plays one video full screen in a loop, taking its address and size from a serialized follow item
 * passed in the intent under the key "data". initDate picks a scaling mode from the item's height
 * and width, then starts the player and turns on looping. A tap on the root view toggles pause,
 * and the play icon shows while paused. The back button and the back icon both pause before
 * leaving.
 */
package com.cn.lanberen.activity.main;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.lanberen.R;
import com.cn.lanberen.model.FollowBaseBean;
import com.cn.lanberen.view.Base.BaseActivity;
import com.cn.lanberen.view.Base.BasePresenter;
import com.cn.lanberen.view.Base.IView;
import com.pili.pldroid.player.widget.PLVideoTextureView;

public class PlayVideoActivity extends BaseActivity<BasePresenter> implements IView {
    @BindView(R.id.mVideo)
    PLVideoTextureView mVideo;
    @BindView(R.id.iv_video_play)
    ImageView ivVideoPlay;

    @Override
    protected int getLayout() {
        return R.layout.ac_play_video_layout;
    }

    @Override
    protected Context getContext() {
        return PlayVideoActivity.this;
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
        // The caller must put a FollowItem under "data". With no extra, the cast yields null and
        // the getOd_url call below throws.
        FollowBaseBean.FollowBean.FollowItem item = (FollowBaseBean.FollowBean.FollowItem) getIntent().getSerializableExtra("data");
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mVideo.setVideoPath(item.getOd_url());
        // Only a strictly taller video gets the paved mode. A square 720 by 720 video falls to the
        // fit mode, and so does any item whose height and width are both zero.
        if (item.getHeight()>item.getWidth()){//竖屏
            mVideo.setDisplayAspectRatio(PLVideoTextureView.ASPECT_RATIO_PAVED_PARENT);
        }else {//横屏
            mVideo.setDisplayAspectRatio(PLVideoTextureView.ASPECT_RATIO_FIT_PARENT);
        }
        mVideo.start();
        mVideo.setLooping(true);
    }

    @Override
    protected void initView() {

    }

    /**
     * Halts playback as soon as back is pressed, before the finish starts. The player is released
     * only later, in onDestroy.
     */
    @Override
    public void onBackPressed() {
        mVideo.pause();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving only pauses the player, so it is stopped and released here.
        mVideo.stopPlayback();
    }

    @OnClick({R.id.iv_back, R.id.main})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                mVideo.pause();
                PlayVideoActivity.this.finish();
                break;
            case R.id.main:
                // isPlaying decides the direction, so each tap on the root view flips between
                // playing and paused. The icon is shown on pause and hidden on resume.
                if (mVideo.isPlaying()) {
                    mVideo.pause();
                    ivVideoPlay.setVisibility(View.VISIBLE);
                } else {
                    mVideo.start();
                    ivVideoPlay.setVisibility(View.GONE);
                }
                break;
        }
    }
}
