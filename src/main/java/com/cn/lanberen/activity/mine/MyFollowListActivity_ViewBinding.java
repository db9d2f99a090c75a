/*
 * Binds the ListView with id mylist into MyFollowListActivity's field and clears that field on
 * unbind. The one-argument constructor searches from the window's decor view.
 */
package com.cn.lanberen.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.lanberen.R;

public class MyFollowListActivity_ViewBinding implements Unbinder {
  private MyFollowListActivity target;

  @UiThread
  public MyFollowListActivity_ViewBinding(MyFollowListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFollowListActivity_ViewBinding(MyFollowListActivity target, View source) {
    this.target = target;

    target.mylist = Utils.findRequiredViewAsType(source, R.id.mylist, "field 'mylist'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFollowListActivity target = this.target;
    // unbind works once. It nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mylist = null;
  }
}
