/*
 * Connects UpPhoneActivity's views to its fields and sends taps on the submit and get-code views
 * to its single onViewClicked(View) handler, which tells them apart by the id of the view it gets.
 * Construction looks every view up under one root view and throws if any is missing or of the
 * wrong type. unbind then nulls the same fields and removes both listeners. Both constructors are
 * marked to run on the UI thread.
 */
package com.cn.lanberen.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.lanberen.R;

/**
 * Hand-written ButterKnife binding for UpPhoneActivity: its views and its onViewClicked ids.
 */
public class UpPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; unbind nulls it so that a second call can be detected.
   */
  private UpPhoneActivity target;

  /** The clickable views, kept so unbind can drop their listeners. */
  private View[] clickViews;

  @UiThread
  public UpPhoneActivity_ViewBinding(UpPhoneActivity target) {
    // The window's decor view is the root, so the lookups search the whole layout set by
    // setContentView, which must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpPhoneActivity_ViewBinding(final UpPhoneActivity target, View source) {
    this.target = target;

    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // tv_get_code is also in the click ids below, so this view is found twice: once for the field
    // and once for its listener.
    target.tv_get_code = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
    // The order only sets each view's slot in clickViews; the handler itself goes by view id.
    int[] ids = {R.id.tv_submit, R.id.tv_get_code};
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
    UpPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.tv_get_code = null;
    target.edPhone = null;
    target.edCode = null;

    // Each listener captures the activity through target, so clearing them drops the views'
    // references to it.
    for (View view : clickViews) view.setOnClickListener(null);
    clickViews = null;
  }
}
