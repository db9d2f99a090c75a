/*
 * Binds fifteen MineFragment views to its fields and sends taps on fifteen ids to its single
 * onViewClicked(View) handler, which tells them apart by view id. The two sets overlap only in
 * part. Some clickable ids are containers with no field, and some fields, such as the follow, fan
 * and points counts and tv_mine_auth, take no taps. The fragment passes its inflated root. A
 * missing or wrongly typed view makes the constructor throw, and unbind can run only once.
 */
package com.cn.lanberen.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.lanberen.R;

/**
 * Hand-written ButterKnife binding for MineFragment: its views and its onViewClicked ids.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind, which nulls it so that a repeat call can be detected.
   */
  private MineFragment target;

  /** The clickable views, kept so unbind can drop their listeners. */
  private View[] clickViews;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    target.ivMineHeader = Utils.findRequiredViewAsType(source, R.id.iv_mine_header, "field 'ivMineHeader'", ImageView.class);
    target.tvMineName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'tvMineName'", TextView.class);
    target.tvSignContent = Utils.findRequiredViewAsType(source, R.id.tv_sign_content, "field 'tvSignContent'", TextView.class);
    // iv_sign is an ImageView found by the id tv_sign_in, which is also among the click ids below.
    target.iv_sign = Utils.findRequiredViewAsType(source, R.id.tv_sign_in, "field 'iv_sign'", ImageView.class);
    target.tvFollowNum = Utils.findRequiredViewAsType(source, R.id.tv_follow_num, "field 'tvFollowNum'", TextView.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    target.tvMineAccount = Utils.findRequiredViewAsType(source, R.id.tv_mine_account, "field 'tvMineAccount'", TextView.class);
    target.tvMineVip = Utils.findRequiredViewAsType(source, R.id.tv_mine_vip, "field 'tvMineVip'", TextView.class);
    target.tvMineFeed = Utils.findRequiredViewAsType(source, R.id.tv_mine_feed, "field 'tvMineFeed'", TextView.class);
    target.tvMineLike = Utils.findRequiredViewAsType(source, R.id.tv_mine_like, "field 'tvMineLike'", TextView.class);
    target.tvMineSetting = Utils.findRequiredViewAsType(source, R.id.tv_mine_setting, "field 'tvMineSetting'", TextView.class);
    target.tvMineService = Utils.findRequiredViewAsType(source, R.id.tv_mine_service, "field 'tvMineService'", TextView.class);
    target.tvMineAuth = Utils.findRequiredViewAsType(source, R.id.tv_mine_auth, "field 'tvMineAuth'", TextView.class);
    target.tvMineCode = Utils.findRequiredViewAsType(source, R.id.tv_mine_code, "field 'tvMineCode'", TextView.class);
    target.tvIntegralNum = Utils.findRequiredViewAsType(source, R.id.tv_integral_num, "field 'tvIntegralNum'", TextView.class);
    // Eleven of these ids are also bound fields; ll_jifen, ll_fans, ll_follow and tv_mine_join are
    // only click targets. Fifteen ids give fifteen slots in clickViews.
    int[] ids = {R.id.iv_mine_header, R.id.tv_sign_in, R.id.ll_jifen, R.id.tv_mine_name, R.id.tv_mine_account, R.id.ll_fans, R.id.tv_mine_feed, R.id.tv_mine_like, R.id.ll_follow, R.id.tv_mine_setting, R.id.tv_mine_vip, R.id.tv_mine_service, R.id.tv_sign_content, R.id.tv_mine_code, R.id.tv_mine_join};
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
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so that a repeat call fails at the check above.
    this.target = null;

    target.ivMineHeader = null;
    target.tvMineName = null;
    target.tvSignContent = null;
    target.iv_sign = null;
    target.tvFollowNum = null;
    target.tvFansNum = null;
    target.tvMineAccount = null;
    target.tvMineVip = null;
    target.tvMineFeed = null;
    target.tvMineLike = null;
    target.tvMineSetting = null;
    target.tvMineService = null;
    target.tvMineAuth = null;
    target.tvMineCode = null;
    target.tvIntegralNum = null;

    // Each listener captures the fragment, so removing them drops every clickable view's reference
    // to it before the array is released.
    for (View view : clickViews) view.setOnClickListener(null);
    clickViews = null;
  }
}
