/*
 * Binds PlayVideoActivity's video view and play icon and routes taps on iv_back and the main
 * container to the activity's onClick, passing the tapped view so onClick can tell them apart by
 * id. Both clickable views are kept in fields so unbind can detach their listeners; unbind nulls
 * the target first, so a second call throws.
 */
package com.cn.lanberen.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.lanberen.R;
import com.pili.pldroid.player.widget.PLVideoTextureView;

public class PlayVideoActivity_ViewBinding implements Unbinder {
  private PlayVideoActivity target;

  private View viewBack;

  private View viewMain;

  @UiThread
  public PlayVideoActivity_ViewBinding(PlayVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayVideoActivity_ViewBinding(final PlayVideoActivity target, View source) {
    this.target = target;

    View view;
    target.mVideo = Utils.findRequiredViewAsType(source, R.id.mVideo, "field 'mVideo'", PLVideoTextureView.class);
    target.ivVideoPlay = Utils.findRequiredViewAsType(source, R.id.iv_video_play, "field 'ivVideoPlay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    // ButterKnife's DebouncingOnClickListener shares one static flag across all such listeners, so
    // a tap here also blocks a tap on main until the main thread re-enables it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main, "method 'onClick'");
    viewMain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideo = null;
    target.ivVideoPlay = null;

    // Removing the listeners drops the views' references to the anonymous classes that hold the
    // activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewMain.setOnClickListener(null);
    viewMain = null;
  }
}
