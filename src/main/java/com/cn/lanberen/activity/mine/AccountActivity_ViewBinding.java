/*
 * Binds three TextViews of AccountActivity and wires each id in CLICKS to onViewClicked, passing
 * the tapped view so the activity can switch on its id. clickViews is filled in CLICKS order, so
 * slot i holds the view for CLICKS[i]; unbind walks it to detach each listener and null the slot.
 */
package com.cn.lanberen.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.lanberen.R;

/**
 * Binds AccountActivity's three text views and sends the five link rows to onViewClicked.
 */
public class AccountActivity_ViewBinding implements Unbinder {
  /**
   * tv_jifen_mingxi appears here and is also bound as the tvJifenMingxi field.
   */
  private static final int[] CLICKS = {R.id.tv_jifen_mingxi, R.id.tv_mingxi, R.id.tv_recharge, R.id.tv_see_guize, R.id.tv_tixian};

  private AccountActivity target;

  /** The clickable rows, kept so unbind can detach their listeners. */
  private final View[] clickViews = new View[CLICKS.length];

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    target.tvJifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tvJifen'", TextView.class);
    target.tvJifenMingxi = Utils.findRequiredViewAsType(source, R.id.tv_jifen_mingxi, "field 'tvJifenMingxi'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // findRequiredView throws on the first missing id, after the earlier ids have already been
    // given listeners.
    for (int i = 0; i < CLICKS.length; i++) {
      View view = Utils.findRequiredView(source, CLICKS[i], "method 'onViewClicked'");
      clickViews[i] = view;
      // The shared debouncing flag means a tap on one of these rows ignores a tap on another until
      // the main thread re-enables clicks.
      view.setOnClickListener(new DebouncingOnClickListener() {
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
    AccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvJifen = null;
    target.tvJifenMingxi = null;
    target.tvMoney = null;
    // A second unbind never reaches this loop over nulled slots, because the target check above
    // throws first.
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
