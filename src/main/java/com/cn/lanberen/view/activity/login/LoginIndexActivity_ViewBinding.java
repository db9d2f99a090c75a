/*
 * Assigns each of LoginIndexActivity's seven annotated view fields from a root view, matched by id
 * and type, and nulls them again on unbind. With one argument the root is the window's decor view,
 * so the layout must already be set. ButterKnife.bind(this) in the activity's onCreate leads here.
 */
package com.cn.lanberen.view.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.lanberen.R;

public class LoginIndexActivity_ViewBinding implements Unbinder {
  private LoginIndexActivity target;

  @UiThread
  public LoginIndexActivity_ViewBinding(LoginIndexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginIndexActivity_ViewBinding(LoginIndexActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or if the view is not the stated
    // class.
    target.mCode_tv = Utils.findRequiredViewAsType(source, R.id.login_index_coede, "field 'mCode_tv'", TextView.class);
    target.mMoblie_et = Utils.findRequiredViewAsType(source, R.id.login_index_moblie, "field 'mMoblie_et'", EditText.class);
    target.mLogin_layout = Utils.findRequiredViewAsType(source, R.id.login_index_login, "field 'mLogin_layout'", TextView.class);
    target.mCode_et = Utils.findRequiredViewAsType(source, R.id.login_index_code, "field 'mCode_et'", EditText.class);
    target.mWechat_img = Utils.findRequiredViewAsType(source, R.id.login_index_wechat, "field 'mWechat_img'", ImageView.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginIndexActivity target = this.target;
    // Unbinding twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first means this object no longer references the activity.
    this.target = null;

    target.mCode_tv = null;
    target.mMoblie_et = null;
    target.mLogin_layout = null;
    target.mCode_et = null;
    target.mWechat_img = null;
    target.tvService = null;
    target.iv_logo = null;
  }
}
