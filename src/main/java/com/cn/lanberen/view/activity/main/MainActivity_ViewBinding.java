/*
 * Binds the main_tab_pub layout into MainActivity.mainTabPub and forwards its clicks to
 * MainActivity.onClick. unbind clears the field and the listener, and it may be called only once.
 */
package com.cn.lanberen.view.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.lanberen.R;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Binds mainTabPub into MainActivity and routes its clicks to onClick.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View mainTabPubView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Views are looked up in the decor view, so the activity's content must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Fails with IllegalStateException if main_tab_pub is missing, and the cast below fails the
    // same way if the view is not an AutoRelativeLayout.
    view = Utils.findRequiredView(source, R.id.main_tab_pub, "field 'mainTabPub' and method 'onClick'");
    target.mainTabPub = Utils.castView(view, R.id.main_tab_pub, "field 'mainTabPub'", AutoRelativeLayout.class);
    mainTabPubView = view;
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
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTabPub = null;

    // Detaching the listener lets the activity be released even if the view outlives it.
    mainTabPubView.setOnClickListener(null);
    mainTabPubView = null;
  }
}
