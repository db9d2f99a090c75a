/*
 * Fills WelcomeActivity's skip text field from the view tree and clears it on unbind, which may
 * run only once.
 */
package com.cn.lanberen.view.activity.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.lanberen.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // This searches the decor view, so it belongs after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException if welcome_skip_tv is missing or is not a TextView.
    target.mSkip_tv = Utils.findRequiredViewAsType(source, R.id.welcome_skip_tv, "field 'mSkip_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSkip_tv = null;
  }
}
