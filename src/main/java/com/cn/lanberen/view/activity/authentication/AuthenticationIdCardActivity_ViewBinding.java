/*
 * Binds the ID-card authentication screen's views to the activity's fields, and clears them again.
 * The one-argument constructor searches under the window's decor view and hands off to the
 * two-argument constructor. That constructor resolves each id through Butter Knife's required
 * lookup. The lookup throws, naming the field, if the view is missing or has a different type.
 * unbind drops the stored target first and then nulls every field, so each binding can be released
 * only once.
 */
package com.cn.lanberen.view.activity.authentication;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.lanberen.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class AuthenticationIdCardActivity_ViewBinding implements Unbinder {
  private AuthenticationIdCardActivity target;

  @UiThread
  public AuthenticationIdCardActivity_ViewBinding(AuthenticationIdCardActivity target) {
    // The decor view is the root of the whole window, so the lookups see every view the activity's
    // content layout added; the content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticationIdCardActivity_ViewBinding(AuthenticationIdCardActivity target,
      View source) {
    this.target = target;

    target.mTitle_tv = Utils.findRequiredViewAsType(source, R.id.base_title_title, "field 'mTitle_tv'", TextView.class);
    target.mBack_layout = Utils.findRequiredViewAsType(source, R.id.base_title_back, "field 'mBack_layout'", AutoRelativeLayout.class);
    target.mBirthday_tv = Utils.findRequiredViewAsType(source, R.id.authentication_birthday_tv, "field 'mBirthday_tv'", TextView.class);
    target.mCardType_tv = Utils.findRequiredViewAsType(source, R.id.authentication_idcard_tv, "field 'mCardType_tv'", TextView.class);
    target.mMan_check = Utils.findRequiredViewAsType(source, R.id.authentication_man_check, "field 'mMan_check'", CheckBox.class);
    target.mWomen_check = Utils.findRequiredViewAsType(source, R.id.authentication_woman_check, "field 'mWomen_check'", CheckBox.class);
    target.mName_et = Utils.findRequiredViewAsType(source, R.id.authentication_realname_et, "field 'mName_et'", EditText.class);
    target.mCardNum_et = Utils.findRequiredViewAsType(source, R.id.authentication_cardnum_et, "field 'mCardNum_et'", EditText.class);
    // mNext_layout is bound as a TextView, so the view with this id in the layout must be a
    // TextView or a subclass of it.
    target.mNext_layout = Utils.findRequiredViewAsType(source, R.id.auth_idcard_next_layout, "field 'mNext_layout'", TextView.class);
    target.tv_auth_attention = Utils.findRequiredViewAsType(source, R.id.tv_auth_attention, "field 'tv_auth_attention'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthenticationIdCardActivity target = this.target;
    // A null target means unbind already ran; throwing makes a second release fail loudly instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle_tv = null;
    target.mBack_layout = null;
    target.mBirthday_tv = null;
    target.mCardType_tv = null;
    target.mMan_check = null;
    target.mWomen_check = null;
    target.mName_et = null;
    target.mCardNum_et = null;
    target.mNext_layout = null;
    target.tv_auth_attention = null;
  }
}
