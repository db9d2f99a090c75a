/*
 * Binds the recommend_rv RecyclerView into mRv, throwing if the layout lacks it, and nulls it on
 * unbind, where a second call throws because the first one cleared the stored target.
 */
package com.cn.lanberen.view.fragment.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.lanberen.R;

public class ReCommendFragment_ViewBinding implements Unbinder {
  private ReCommendFragment target;

  @UiThread
  public ReCommendFragment_ViewBinding(ReCommendFragment target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.recommend_rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReCommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
  }
}
