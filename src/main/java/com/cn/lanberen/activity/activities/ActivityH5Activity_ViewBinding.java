/*
 * Fills ActivityH5Activity's webView field from the inflated layout and sets it back to null on
 * unbind. The one-argument constructor searches the window's decor view, so the activity's content
 * view must already be set when it runs.
 */
package com.cn.lanberen.activity.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.lanberen.R;

/**
 * Binds ActivityH5Activity's WebView. unbind may run only once.
 */
public class ActivityH5Activity_ViewBinding implements Unbinder {
  private ActivityH5Activity target;

  @UiThread
  public ActivityH5Activity_ViewBinding(ActivityH5Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityH5Activity_ViewBinding(ActivityH5Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if R.id.webView is missing from source or is not a WebView, so
    // a layout mismatch shows up at bind time rather than as a later null field.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityH5Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field, which is what makes a repeat call hit the check
    // above.
    this.target = null;

    target.webView = null;
  }
}
