/*
 * Binds SettingActivity's tv_memory label and tb_wifi ToggleButton and sends taps on tv_about_we,
 * tv_exit and ll_memory to onViewClicked with the tapped view. The click targets are not bound as
 * fields, so the activity sees them only through the view passed to onViewClicked. unbind nulls
 * the target and the fields, then detaches the three listeners.
 */
package com.cn.lanberen.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.lanberen.R;

/**
 * Hand-written ButterKnife binding for SettingActivity: its views and its onViewClicked ids.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /** The clickable views, kept so unbind can drop their listeners. */
  private View[] clickViews;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    target.tvMemory = Utils.findRequiredViewAsType(source, R.id.tv_memory, "field 'tvMemory'", TextView.class);
    // Bound as a ToggleButton; a different widget type under tb_wifi throws here.
    target.tbWifi = Utils.findRequiredViewAsType(source, R.id.tb_wifi, "field 'tbWifi'", ToggleButton.class);
    // Three ids give three slots in clickViews, in this order.
    int[] ids = {R.id.tv_about_we, R.id.tv_exit, R.id.ll_memory};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
      // The debouncing listener drops a repeat click that comes before the last one is handled.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMemory = null;
    target.tbWifi = null;

    // Removing the listeners lets the views stop holding the anonymous classes that reference the
    // activity.
    for (View view : clickViews) view.setOnClickListener(null);
    clickViews = null;
  }
}
