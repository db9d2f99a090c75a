/*
 * Looks up, by id in a root view, each view that BindMobileActivity's annotated fields need and
 * assigns it, then clears those fields again on unbind. The one-argument constructor uses the
 * window's decor view as the root, so the layout has to be set before binding. Each lookup fails
 * if the id is absent or if the view is not the stated class.
 */
package com.cn.lanberen.view.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.lanberen.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class BindMobileActivity_ViewBinding implements Unbinder {
  private BindMobileActivity target;

  @UiThread
  public BindMobileActivity_ViewBinding(BindMobileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindMobileActivity_ViewBinding(BindMobileActivity target, View source) {
    this.target = target;

    target.mMobile_et = Utils.findRequiredViewAsType(source, R.id.login_bindmobile_mobile_et, "field 'mMobile_et'", EditText.class);
    target.mCode_et = Utils.findRequiredViewAsType(source, R.id.login_bindmobile_code_et, "field 'mCode_et'", EditText.class);
    target.mGetCode_tv = Utils.findRequiredViewAsType(source, R.id.login_bindmobile_code_tv, "field 'mGetCode_tv'", TextView.class);
    target.mLogin_layout = Utils.findRequiredViewAsType(source, R.id.login_bindmobile_login_layout, "field 'mLogin_layout'", TextView.class);
    target.mTitle_tv = Utils.findRequiredViewAsType(source, R.id.base_title_title, "field 'mTitle_tv'", TextView.class);
    target.mBack_layout = Utils.findRequiredViewAsType(source, R.id.base_title_back, "field 'mBack_layout'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindMobileActivity target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so this object no longer holds
    // the activity.
    this.target = null;

    target.mMobile_et = null;
    target.mCode_et = null;
    target.mGetCode_tv = null;
    target.mLogin_layout = null;
    target.mTitle_tv = null;
    target.mBack_layout = null;
  }
}
