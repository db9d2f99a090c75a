/*
 * Fills GuideActivity's video, voice icon and skip-layout fields from the view tree, and clears
 * them again on unbind.
 */
package com.cn.lanberen.view.activity.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.lanberen.R;
import com.cn.lanberen.view.customview.CustomVideoView;
import com.zhy.autolayout.AutoRelativeLayout;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    // The one-argument form searches the window's decor view, so it only works after the activity
    // has set its content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field, when the id is absent
    // or the view has another type.
    target.mVideo = Utils.findRequiredViewAsType(source, R.id.guide_video, "field 'mVideo'", CustomVideoView.class);
    target.mVoice_img = Utils.findRequiredViewAsType(source, R.id.guide_voice_img, "field 'mVoice_img'", ImageView.class);
    target.mSkip_layout = Utils.findRequiredViewAsType(source, R.id.guide_skip_layout, "field 'mSkip_layout'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // target is cleared first, so a second unbind fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideo = null;
    target.mVoice_img = null;
    target.mSkip_layout = null;
  }
}
