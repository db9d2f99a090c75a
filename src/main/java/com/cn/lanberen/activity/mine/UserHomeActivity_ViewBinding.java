/*
 * Binds UserHomeActivity's view fields by resource id and wires the follow button's click to
 * onViewClicked; unbind undoes both. Each lookup throws if the view is missing or has the wrong
 * type, and the quoted field name goes into the message. The follow view is also kept in
 * ivFollowView, so unbind can still remove its listener after the activity's fields are nulled.
 */
package com.cn.lanberen.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.lanberen.R;
import com.cn.lanberen.view.customview.CustomViewPager;

public class UserHomeActivity_ViewBinding implements Unbinder {
  private UserHomeActivity target;

  private View ivFollowView;

  @UiThread
  public UserHomeActivity_ViewBinding(UserHomeActivity target) {
    // The window's decor view is the search root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserHomeActivity_ViewBinding(final UserHomeActivity target, View source) {
    this.target = target;

    target.ivMineHeader = Utils.findRequiredViewAsType(source, R.id.iv_mine_header, "field 'ivMineHeader'", ImageView.class);
    // The follow view is found once and used for both the field and the click listener; the
    // description names both for the error message.
    View view = Utils.findRequiredView(source, R.id.iv_follow, "field 'iv_follow' and method 'onViewClicked'");
    target.iv_follow = Utils.castView(view, R.id.iv_follow, "field 'iv_follow'", ImageView.class);
    ivFollowView = view;
    // DebouncingOnClickListener ignores further clicks that come in quick succession, so rapid
    // taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvMineName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'tvMineName'", TextView.class);
    target.tvMineAuth = Utils.findRequiredViewAsType(source, R.id.tv_mine_auth, "field 'tvMineAuth'", TextView.class);
    target.tvSignContent = Utils.findRequiredViewAsType(source, R.id.tv_sign_content, "field 'tvSignContent'", TextView.class);
    target.tvFollowNum = Utils.findRequiredViewAsType(source, R.id.tv_follow_num, "field 'tvFollowNum'", TextView.class);
    target.llFollow = Utils.findRequiredViewAsType(source, R.id.ll_follow, "field 'llFollow'", LinearLayout.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    target.llFans = Utils.findRequiredViewAsType(source, R.id.ll_fans, "field 'llFans'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomViewPager.class);
    target.nestedScroll = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nestedScroll'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserHomeActivity target = this.target;
    // target is cleared right after this check, so a second unbind throws here instead of running
    // on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMineHeader = null;
    target.iv_follow = null;
    target.tvMineName = null;
    target.tvMineAuth = null;
    target.tvSignContent = null;
    target.tvFollowNum = null;
    target.llFollow = null;
    target.tvFansNum = null;
    target.llFans = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.nestedScroll = null;

    // Removing the listener stops the view from keeping the activity reachable through it.
    ivFollowView.setOnClickListener(null);
    ivFollowView = null;
  }
}
