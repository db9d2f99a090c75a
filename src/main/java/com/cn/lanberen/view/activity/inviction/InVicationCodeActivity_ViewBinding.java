/*
 * Binds InVicationCodeActivity's @BindView fields to views in its layout and clears them again,
 * following ButterKnife's Unbinder contract. The one-argument constructor uses the window's decor
 * view as the search root. unbind drops the target reference first, so a second call throws, and
 * then nulls every bound field.
 */
package com.cn.lanberen.view.activity.inviction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.lanberen.R;
import com.cn.lanberen.view.customview.SecurityCodeView;
import com.zhy.autolayout.AutoRelativeLayout;

public class InVicationCodeActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value means the bindings have already been cleared.
   */
  private InVicationCodeActivity target;

  @UiThread
  public InVicationCodeActivity_ViewBinding(InVicationCodeActivity target) {
    // Using the decor view as the root lets every id in the activity's window be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InVicationCodeActivity_ViewBinding(InVicationCodeActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field, given in the description string, if the id
    // is missing or its view is of another class.
    target.mCode_view = Utils.findRequiredViewAsType(source, R.id.invitcode_view, "field 'mCode_view'", SecurityCodeView.class);
    target.mInvictionAinto_layout = Utils.findRequiredViewAsType(source, R.id.invitcode_invictionAinto_layout, "field 'mInvictionAinto_layout'", LinearLayout.class);
    target.mIntoLayout = Utils.findRequiredViewAsType(source, R.id.invicode_into_layout, "field 'mIntoLayout'", TextView.class);
    target.mTitle_tv = Utils.findRequiredViewAsType(source, R.id.base_title_title, "field 'mTitle_tv'", TextView.class);
    target.mBack_layout = Utils.findRequiredViewAsType(source, R.id.base_title_back, "field 'mBack_layout'", AutoRelativeLayout.class);
    target.mInto_Tv = Utils.findRequiredViewAsType(source, R.id.invitcode_into_tv, "field 'mInto_Tv'", TextView.class);
    target.tv_get_invication = Utils.findRequiredViewAsType(source, R.id.tv_get_invication, "field 'tv_get_invication'", TextView.class);
    target.mKefu = Utils.findRequiredViewAsType(source, R.id.kefu, "field 'mKefu'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InVicationCodeActivity target = this.target;
    // Calling unbind twice throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding on to its views after unbinding.
    target.mCode_view = null;
    target.mInvictionAinto_layout = null;
    target.mIntoLayout = null;
    target.mTitle_tv = null;
    target.mBack_layout = null;
    target.mInto_Tv = null;
    target.tv_get_invication = null;
    target.mKefu = null;
  }
}
