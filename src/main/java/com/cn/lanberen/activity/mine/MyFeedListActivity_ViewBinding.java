/*
 * Fills MyFeedListActivity's RecyclerView and SmartRefreshLayout fields from the layout and clears
 * them on unbind. There are no click bindings, so unbind only checks and clears the target, then
 * nulls the two fields.
 */
package com.cn.lanberen.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.lanberen.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds MyFeedListActivity's list and its refresh layout. unbind may run only once.
 */
public class MyFeedListActivity_ViewBinding implements Unbinder {
  private MyFeedListActivity target;

  @UiThread
  public MyFeedListActivity_ViewBinding(MyFeedListActivity target) {
    // The one-argument form searches the whole window, so the activity's content view must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFeedListActivity_ViewBinding(MyFeedListActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or holds another view type; the message names the
    // field, such as "field 'rvFgFollow'".
    target.rvFgFollow = Utils.findRequiredViewAsType(source, R.id.rv_fg_follow, "field 'rvFgFollow'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFeedListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFgFollow = null;
    target.refreshLayout = null;
  }
}
