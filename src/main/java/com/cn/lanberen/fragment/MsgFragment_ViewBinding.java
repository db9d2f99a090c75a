/*
 * Connects a MsgFragment to its inflated layout. The constructor looks up nine TextViews by id and
 * stores them in the fragment's fields. It then gives the three row views click listeners that all
 * forward to onViewClicked, and keeps those rows so unbind can detach the listeners later. unbind
 * is meant to follow the constructor exactly once: it nulls the fragment's view fields and removes
 * the listeners.
 */
package com.cn.lanberen.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.lanberen.R;

public class MsgFragment_ViewBinding implements Unbinder {
  private MsgFragment target;

  /**
   * Held only so unbind can remove the click listeners from these rows; the fragment itself never
   * receives them.
   */
  private View hudongView;
  private View fansView;
  private View sysView;

  @UiThread
  public MsgFragment_ViewBinding(final MsgFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted field name is used in that error message.
    target.tvHudong = Utils.findRequiredViewAsType(source, R.id.tv_hudong, "field 'tvHudong'", TextView.class);
    target.tvHudongTime = Utils.findRequiredViewAsType(source, R.id.tv_hudong_time, "field 'tvHudongTime'", TextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    target.tvFansTime = Utils.findRequiredViewAsType(source, R.id.tv_fans_time, "field 'tvFansTime'", TextView.class);
    target.tvSys = Utils.findRequiredViewAsType(source, R.id.tv_sys, "field 'tvSys'", TextView.class);
    target.tvSysTime = Utils.findRequiredViewAsType(source, R.id.tv_sys_time, "field 'tvSysTime'", TextView.class);
    target.tvHudongNum = Utils.findRequiredViewAsType(source, R.id.tv_hudong_num, "field 'tvHudongNum'", TextView.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    target.tvSysNum = Utils.findRequiredViewAsType(source, R.id.tv_sys_num, "field 'tvSysNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_hudong, "method 'onViewClicked'");
    hudongView = view;
    // The debouncing listener drops taps that arrive before the previous click has been handled,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fans, "method 'onViewClicked'");
    fansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sys, "method 'onViewClicked'");
    sysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onViewClicked(clickView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgFragment target = this.target;
    // The target is cleared before any field is touched, so a second unbind call fails here
    // instead of clearing views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHudong = null;
    target.tvHudongTime = null;
    target.tvFans = null;
    target.tvFansTime = null;
    target.tvSys = null;
    target.tvSysTime = null;
    target.tvHudongNum = null;
    target.tvFansNum = null;
    target.tvSysNum = null;

    hudongView.setOnClickListener(null);
    hudongView = null;
    fansView.setOnClickListener(null);
    fansView = null;
    sysView.setOnClickListener(null);
    sysView = null;
  }
}
