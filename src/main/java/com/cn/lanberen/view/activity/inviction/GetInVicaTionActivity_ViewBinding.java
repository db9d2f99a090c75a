/*
 * Connects GetInVicaTionActivity's three text fields and two clickable views to the layout. Both
 * clickable views feed the same onViewClicked, which tells them apart by the view passed in. The
 * clickable views are kept in fields only so that unbind can remove their listeners.
 */
package com.cn.lanberen.view.activity.inviction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.lanberen.R;

/**
 * ButterKnife binding for GetInVicaTionActivity: the code, count and points texts, and the clicks
 * on the invite list row and the share button.
 */
public class GetInVicaTionActivity_ViewBinding implements Unbinder {
  private GetInVicaTionActivity target;

  /**
   * Kept so unbind can remove its listener; rl_invite has no field on the activity.
   */
  private View viewRlInvite;

  private View viewTvInvication;

  @UiThread
  public GetInVicaTionActivity_ViewBinding(GetInVicaTionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetInVicaTionActivity_ViewBinding(final GetInVicaTionActivity target, View source) {
    this.target = target;

    View view;
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvHasInvit = Utils.findRequiredViewAsType(source, R.id.tv_has_invit, "field 'tvHasInvit'", TextView.class);
    target.tvGetJifen = Utils.findRequiredViewAsType(source, R.id.tv_get_jifen, "field 'tvGetJifen'", TextView.class);
    // Looked up as a plain View first, so the same object can be cast into the field and also
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_invication, "field 'tv_invication' and method 'onViewClicked'");
    target.tv_invication = Utils.castView(view, R.id.tv_invication, "field 'tv_invication'", TextView.class);
    viewTvInvication = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run its posted
    // re-enable step, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invite, "method 'onViewClicked'");
    viewRlInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GetInVicaTionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCode = null;
    target.tvHasInvit = null;
    target.tvGetJifen = null;
    target.tv_invication = null;

    // Removing the listeners stops the anonymous classes from keeping the activity reachable
    // through the views.
    viewTvInvication.setOnClickListener(null);
    viewTvInvication = null;
    viewRlInvite.setOnClickListener(null);
    viewRlInvite = null;
  }
}
