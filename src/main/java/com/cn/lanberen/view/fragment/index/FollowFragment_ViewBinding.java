/*
 * Binds five views of a follow-list fragment from its inflated layout into the target's fields,
 * and nulls them again on unbind. Each lookup goes through findRequiredViewAsType, which throws
 * when the id is not found in source, so the layout must contain every listed id.
 */
package com.cn.lanberen.view.fragment.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.lanberen.R;
import com.cn.lanberen.view.customview.CustomListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FollowFragment_ViewBinding implements Unbinder {
  private FollowFragment target;

  @UiThread
  public FollowFragment_ViewBinding(FollowFragment target, View source) {
    this.target = target;

    target.rvFgFollow = Utils.findRequiredViewAsType(source, R.id.rv_fg_follow, "field 'rvFgFollow'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.sv_data_null = Utils.findRequiredViewAsType(source, R.id.data_null_view, "field 'sv_data_null'", ScrollView.class);
    target.cl_user = Utils.findRequiredViewAsType(source, R.id.lv_follow_null, "field 'cl_user'", CustomListView.class);
    target.tv_follow_null_content = Utils.findRequiredViewAsType(source, R.id.tv_follow_null_content, "field 'tv_follow_null_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowFragment target = this.target;
    // Nulling this.target on the first call marks the binding as spent, so a second unbind throws
    // here instead of clearing fields twice; the fields are then nulled so the fragment keeps no
    // view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFgFollow = null;
    target.refreshLayout = null;
    target.sv_data_null = null;
    target.cl_user = null;
    target.tv_follow_null_content = null;
  }
}
