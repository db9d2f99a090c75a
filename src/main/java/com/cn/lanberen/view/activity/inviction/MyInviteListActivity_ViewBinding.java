/*
 * Binds MyInviteListActivity's single ListView field, mylist, and clears it on unbind, following
 * ButterKnife's Unbinder contract. A second unbind throws, because the first one drops the target
 * reference.
 */
package com.cn.lanberen.view.activity.inviction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.lanberen.R;

public class MyInviteListActivity_ViewBinding implements Unbinder {
  private MyInviteListActivity target;

  @UiThread
  public MyInviteListActivity_ViewBinding(MyInviteListActivity target) {
    // Uses the window's decor view as the root for finding the list.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInviteListActivity_ViewBinding(MyInviteListActivity target, View source) {
    this.target = target;

    // Fails with an error naming the field if the id is missing or its view is not a ListView.
    target.mylist = Utils.findRequiredViewAsType(source, R.id.mylist, "field 'mylist'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInviteListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mylist = null;
  }
}
