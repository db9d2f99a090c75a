/*
 * Binds FindFragment's banner to its field and sends taps on the activity and flight entries to
 * onViewClicked(View), which tells them apart by view id. There is only the two-argument
 * constructor, so the fragment must pass its own inflated root view.
 */
package com.cn.lanberen.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.lanberen.R;
import com.youth.banner.Banner;

/**
 * Binds FindFragment's banner and sends its two entry rows to onViewClicked. unbind may run only once.
 */
public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;

  /**
   * Kept so that unbind can remove the listeners. These two views are not fields of the fragment.
   */
  private View activityView;
  private View flightView;

  @UiThread
  public FindFragment_ViewBinding(final FindFragment target, View source) {
    this.target = target;

    View view;
    target.viewBanner = Utils.findRequiredViewAsType(source, R.id.view_banner, "field 'viewBanner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.tv_find_activity, "method 'onViewClicked'");
    activityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_find_flight, "method 'onViewClicked'");
    flightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so that a repeat call fails at the check above.
    this.target = null;

    target.viewBanner = null;

    // Each listener captures the fragment, so removing them drops the views' references to it.
    activityView.setOnClickListener(null);
    activityView = null;
    flightView.setOnClickListener(null);
    flightView = null;
  }
}
