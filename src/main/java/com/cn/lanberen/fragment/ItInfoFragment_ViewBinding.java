/*
 * Binds the five TextViews of ItInfoFragment's layout to its fields and nulls them on unbind; no
 * listeners are set. The fragment passes the root view it inflated, and each view must exist there
 * as a TextView or the constructor throws.
 */
package com.cn.lanberen.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.lanberen.R;

public class ItInfoFragment_ViewBinding implements Unbinder {
  private ItInfoFragment target;

  @UiThread
  public ItInfoFragment_ViewBinding(ItInfoFragment target, View source) {
    this.target = target;

    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvXingzuo = Utils.findRequiredViewAsType(source, R.id.tv_xingzuo, "field 'tvXingzuo'", TextView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.tvHangye = Utils.findRequiredViewAsType(source, R.id.tv_hangye, "field 'tvHangye'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind fail at the check above.
    this.target = null;

    // These are the only references this binding sets, so unbind has nothing else to clear.
    target.tvCountry = null;
    target.tvAge = null;
    target.tvXingzuo = null;
    target.tvLabel = null;
    target.tvHangye = null;
  }
}
