/*
 * Binds the thirteen views of RegisterVipActivity's form and sends taps on four of them to
 * onViewClicked with the tapped view, so the handler switches on the view id. All four click ids
 * are also bound as fields. unbind nulls the target first, then every field it set, then removes
 * the listeners from the saved views.
 */
package com.cn.lanberen.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.lanberen.R;

/**
 * Hand-written ButterKnife binding for RegisterVipActivity: its views and its onViewClicked ids.
 */
public class RegisterVipActivity_ViewBinding implements Unbinder {
  private RegisterVipActivity target;

  /** The clickable views, kept so unbind can drop their listeners. */
  private View[] clickViews;

  @UiThread
  public RegisterVipActivity_ViewBinding(RegisterVipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterVipActivity_ViewBinding(final RegisterVipActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or holds another type; the message names the field,
    // for example "field 'edVipName'".
    target.edVipName = Utils.findRequiredViewAsType(source, R.id.ed_vip_name, "field 'edVipName'", EditText.class);
    target.edVipPhone = Utils.findRequiredViewAsType(source, R.id.ed_vip_phone, "field 'edVipPhone'", EditText.class);
    target.edVipCode = Utils.findRequiredViewAsType(source, R.id.ed_vip_code, "field 'edVipCode'", EditText.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    target.tvCardPrice = Utils.findRequiredViewAsType(source, R.id.tv_card_price, "field 'tvCardPrice'", TextView.class);
    target.tvCardTime = Utils.findRequiredViewAsType(source, R.id.tv_card_time, "field 'tvCardTime'", TextView.class);
    // Bound as a CheckBox; any other widget under cb_agree throws here.
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    target.tvCardEndTime = Utils.findRequiredViewAsType(source, R.id.tv_card_end_time, "field 'tvCardEndTime'", TextView.class);
    target.edVipRamark = Utils.findRequiredViewAsType(source, R.id.ed_vip_ramark, "field 'edVipRamark'", EditText.class);
    target.tvVipNext = Utils.findRequiredViewAsType(source, R.id.tv_vip_next, "field 'tvVipNext'", TextView.class);
    target.tvZhengjianType = Utils.findRequiredViewAsType(source, R.id.tv_zhengjian_type, "field 'tvZhengjianType'", TextView.class);
    target.edVipCardNum = Utils.findRequiredViewAsType(source, R.id.ed_vip_card_num, "field 'edVipCardNum'", EditText.class);
    target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tvCardType'", TextView.class);
    // The order here fixes each view's index in clickViews: tv_get_code is slot 0 and
    // tv_zhengjian_type is slot 3.
    int[] ids = {R.id.tv_get_code, R.id.tv_vip_next, R.id.tv_card_type, R.id.tv_zhengjian_type};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
      // The debouncing listener drops a repeat click that comes before the last one is handled.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // p0 is the tapped view, which is the same object as the matching bound field.
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterVipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here; a field added there needs a matching line
    // here.
    target.edVipName = null;
    target.edVipPhone = null;
    target.edVipCode = null;
    target.tvGetCode = null;
    target.tvCardPrice = null;
    target.tvCardTime = null;
    target.cbAgree = null;
    target.tvCardEndTime = null;
    target.edVipRamark = null;
    target.tvVipNext = null;
    target.tvZhengjianType = null;
    target.edVipCardNum = null;
    target.tvCardType = null;

    // clickViews is still non-null at this point, because a second call is stopped by the target
    // check above.
    for (View view : clickViews) view.setOnClickListener(null);
    clickViews = null;
  }
}
