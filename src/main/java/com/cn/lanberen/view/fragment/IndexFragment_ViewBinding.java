/*
 * Binds IndexFragment's five view fields from an inflated layout and clears them again;
 * ButterKnife.bind creates it and returns it as the Unbinder that IndexFragment.onDestroyView
 * calls.
 */
package com.cn.lanberen.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.lanberen.R;
import com.cn.lanberen.view.customview.NoScrollViewPager;

public class IndexFragment_ViewBinding implements Unbinder {
  private IndexFragment target;

  @UiThread
  public IndexFragment_ViewBinding(IndexFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the named class; the quoted
    // field name goes into that message.
    target.mIndex_Vp = Utils.findRequiredViewAsType(source, R.id.indexfragment_vp, "field 'mIndex_Vp'", NoScrollViewPager.class);
    target.rl_tab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'rl_tab'", LinearLayout.class);
    target.radioRecommend = Utils.findRequiredViewAsType(source, R.id.radio_recommend, "field 'radioRecommend'", RadioButton.class);
    target.radioFollow = Utils.findRequiredViewAsType(source, R.id.radio_follow, "field 'radioFollow'", RadioButton.class);
    target.homeRadiogroup = Utils.findRequiredViewAsType(source, R.id.home_radiogroup, "field 'homeRadiogroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexFragment target = this.target;
    // A second unbind fails fast, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndex_Vp = null;
    target.rl_tab = null;
    target.radioRecommend = null;
    target.radioFollow = null;
    target.homeRadiogroup = null;
  }
}
