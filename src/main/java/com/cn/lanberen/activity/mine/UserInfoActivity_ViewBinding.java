/*
 * Connects twelve UserInfoActivity views to its fields and sends taps on eight ids to its single
 * onViewClicked(View) handler, which tells them apart by view id. Every view is looked up under
 * one root view, and any missing or wrongly typed view makes the constructor throw. unbind nulls
 * the same fields and removes the same listeners, and it can run only once. Six of the clickable
 * ids are also bound as fields, so each of those views is looked up twice.
 */
package com.cn.lanberen.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.lanberen.R;

/**
 * Hand-written ButterKnife binding for UserInfoActivity: its views and its onViewClicked ids.
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind, which nulls it so that a repeat call can be detected.
   */
  private UserInfoActivity target;

  /** The clickable views, kept so unbind can drop their listeners. */
  private View[] clickViews;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // The decor view is the root here, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.rgSex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rgSex'", RadioGroup.class);
    target.rbMan = Utils.findRequiredViewAsType(source, R.id.rb_man, "field 'rbMan'", RadioButton.class);
    target.rbWomen = Utils.findRequiredViewAsType(source, R.id.rb_women, "field 'rbWomen'", RadioButton.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tvBirth'", TextView.class);
    target.edNdustry = Utils.findRequiredViewAsType(source, R.id.ed_ndustry, "field 'edNdustry'", EditText.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvWantCity = Utils.findRequiredViewAsType(source, R.id.tv_want_city, "field 'tvWantCity'", TextView.class);
    // ed_Name and ed_Sign are EditTexts found by the ids tv_name and tv_sign, and tv_Email by
    // tv_email. A change to any of these ids or types in the layout must be matched here.
    target.ed_Name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'ed_Name'", EditText.class);
    target.ed_Sign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'ed_Sign'", EditText.class);
    target.tv_Email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_Email'", TextView.class);
    // tv_submit and tv_next are only click targets; the other six ids are also fields above. Eight
    // ids give eight slots in clickViews.
    int[] ids = {R.id.tv_submit, R.id.tv_city, R.id.tv_want_city, R.id.iv_header, R.id.tv_email, R.id.tv_phone, R.id.tv_next, R.id.tv_birth};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
      // The debouncing listener drops a repeat click that comes before the last one is handled.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // The first call sets target to null, so any second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeader = null;
    target.rgSex = null;
    target.rbMan = null;
    target.rbWomen = null;
    target.tvPhone = null;
    target.tvBirth = null;
    target.edNdustry = null;
    target.tvCity = null;
    target.tvWantCity = null;
    target.ed_Name = null;
    target.ed_Sign = null;
    target.tv_Email = null;

    // Each listener captures the activity, so removing them drops every clickable view's reference
    // to it.
    for (View view : clickViews) view.setOnClickListener(null);
    clickViews = null;
  }
}
