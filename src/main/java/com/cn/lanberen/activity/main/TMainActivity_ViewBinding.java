/*
 * Binds TMainActivity's rl_guide, indicator and view_pager fields to views found under a source
 * view. Clicks on the guide overlay are routed to the activity's onClick through a debouncing
 * listener. The one-argument constructor searches the window's decor view, so the content must
 * already be set, or the required-view lookups throw. unbind clears the three fields and the click
 * listener and marks the binding spent, so a second call throws IllegalStateException.
 */
package com.cn.lanberen.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.lanberen.R;
import com.cn.lanberen.view.customview.SlidingViewPager;
import com.viewpagerindicator.IconTabPageIndicator;

public class TMainActivity_ViewBinding implements Unbinder {
  private TMainActivity target;

  /**
   * Held only so that unbind can detach the click listener from the same view it was set on.
   */
  private View rlGuideView;

  @UiThread
  public TMainActivity_ViewBinding(TMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TMainActivity_ViewBinding(final TMainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_guide, "field 'rl_guide' and method 'onClick'");
    target.rl_guide = Utils.castView(view, R.id.rl_guide, "field 'rl_guide'", RelativeLayout.class);
    rlGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", IconTabPageIndicator.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", SlidingViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_guide = null;
    target.indicator = null;
    target.view_pager = null;

    rlGuideView.setOnClickListener(null);
    rlGuideView = null;
  }
}
