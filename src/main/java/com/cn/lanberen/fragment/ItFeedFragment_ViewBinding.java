/*
 * Connects ItFeedFragment's rvFgFollow to the view with id rv_fg_follow inside source, failing if
 * that view is missing or of another type. unbind nulls the field and releases the fragment, and a
 * second unbind throws.
 */
package com.cn.lanberen.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.lanberen.R;

public class ItFeedFragment_ViewBinding implements Unbinder {
  private ItFeedFragment target;

  @UiThread
  public ItFeedFragment_ViewBinding(ItFeedFragment target, View source) {
    this.target = target;

    target.rvFgFollow = Utils.findRequiredViewAsType(source, R.id.rv_fg_follow, "field 'rvFgFollow'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItFeedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFgFollow = null;
  }
}
