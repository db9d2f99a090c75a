/*
 * Connects the four views of the tag-making screen to MakeTagActivity's fields and clears them on
 * unbind. By default the views are found under the decor view. Each lookup throws if its id is
 * missing or the view has another type. unbind nulls the target before the fields, so a second
 * call throws instead of running twice.
 */
package com.cn.lanberen.view.activity.authentication;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.lanberen.R;
import com.cn.lanberen.view.customview.CustomGridView;
import com.zhy.autolayout.AutoRelativeLayout;

public class MakeTagActivity_ViewBinding implements Unbinder {
  private MakeTagActivity target;

  @UiThread
  public MakeTagActivity_ViewBinding(MakeTagActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MakeTagActivity_ViewBinding(MakeTagActivity target, View source) {
    this.target = target;

    target.mTitle_tv = Utils.findRequiredViewAsType(source, R.id.base_title_title, "field 'mTitle_tv'", TextView.class);
    target.mBack_title = Utils.findRequiredViewAsType(source, R.id.base_title_back, "field 'mBack_title'", AutoRelativeLayout.class);
    // The grid is bound as the project's CustomGridView, so the layout must use that class for
    // this id.
    target.mTag_rv = Utils.findRequiredViewAsType(source, R.id.maketag_rv, "field 'mTag_rv'", CustomGridView.class);
    target.mSubmit = Utils.findRequiredViewAsType(source, R.id.maketag_submit_layout, "field 'mSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MakeTagActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle_tv = null;
    target.mBack_title = null;
    target.mTag_rv = null;
    target.mSubmit = null;
  }
}
