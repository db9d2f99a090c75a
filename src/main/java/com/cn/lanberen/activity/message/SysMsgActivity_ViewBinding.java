/*
 * Binds SysMsgActivity's ListView and empty-state TextView by id and clears both on unbind. The
 * one-argument constructor looks them up in the window's decor view, and findRequiredViewAsType
 * fails if either view is missing or of another type.
 */
package com.cn.lanberen.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.lanberen.R;

public class SysMsgActivity_ViewBinding implements Unbinder {
  private SysMsgActivity target;

  @UiThread
  public SysMsgActivity_ViewBinding(SysMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SysMsgActivity_ViewBinding(SysMsgActivity target, View source) {
    this.target = target;

    target.mylist = Utils.findRequiredViewAsType(source, R.id.mylist, "field 'mylist'", ListView.class);
    target.tv_sys_empty = Utils.findRequiredViewAsType(source, R.id.tv_sys_null, "field 'tv_sys_empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SysMsgActivity target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mylist = null;
    target.tv_sys_empty = null;
  }
}
