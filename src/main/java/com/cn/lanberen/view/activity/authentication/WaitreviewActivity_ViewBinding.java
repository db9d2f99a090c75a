/*
 * Binds the title text and back button of the waiting-for-review screen to its fields and releases
 * them again. The one-argument constructor searches the window's decor view. Each required lookup
 * throws if the id is absent or the view has another type. unbind clears the stored target first,
 * so a second call throws IllegalStateException.
 */
package com.cn.lanberen.view.activity.authentication;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.lanberen.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class WaitreviewActivity_ViewBinding implements Unbinder {
  private WaitreviewActivity target;

  @UiThread
  public WaitreviewActivity_ViewBinding(WaitreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaitreviewActivity_ViewBinding(WaitreviewActivity target, View source) {
    this.target = target;

    target.mTitle_tv = Utils.findRequiredViewAsType(source, R.id.base_title_title, "field 'mTitle_tv'", TextView.class);
    target.mBack_layout = Utils.findRequiredViewAsType(source, R.id.base_title_back, "field 'mBack_layout'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle_tv = null;
    target.mBack_layout = null;
  }
}
