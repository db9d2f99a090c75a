/*
 * Binds FansMsgActivity's four @BindView fields to their views and clears them again on unbind.
 * Views are looked up by id in the given source view, or in the window's decor view for the
 * one-argument constructor. Butterknife's findRequiredViewAsType fails if a view is absent or of
 * another type.
 */
package com.cn.lanberen.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.lanberen.R;
import com.cn.lanberen.view.customview.CustomListView;

public class FansMsgActivity_ViewBinding implements Unbinder {
  private FansMsgActivity target;

  @UiThread
  public FansMsgActivity_ViewBinding(FansMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FansMsgActivity_ViewBinding(FansMsgActivity target, View source) {
    this.target = target;

    target.tvNewAttention = Utils.findRequiredViewAsType(source, R.id.tv_new_attention, "field 'tvNewAttention'", TextView.class);
    target.newList = Utils.findRequiredViewAsType(source, R.id.newList, "field 'newList'", CustomListView.class);
    target.tvAllAttention = Utils.findRequiredViewAsType(source, R.id.tv_all_attention, "field 'tvAllAttention'", TextView.class);
    target.mylist = Utils.findRequiredViewAsType(source, R.id.mylist, "field 'mylist'", CustomListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FansMsgActivity target = this.target;
    // unbind may run only once: the target reference is cleared before its fields, so a second
    // call throws instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNewAttention = null;
    target.newList = null;
    target.tvAllAttention = null;
    target.mylist = null;
  }
}
