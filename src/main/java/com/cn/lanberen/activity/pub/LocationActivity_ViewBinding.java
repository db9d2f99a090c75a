/*
 * Connects LocationActivity's views. The dismiss and city rows become fields and both send taps to
 * onViewClicked(View); mylist is only a field. Each row is looked up once, cast to TextView and
 * kept in a field of this class so that unbind can remove its listener. The constructor throws if
 * a view is missing or of the wrong type, and unbind can run only once.
 */
package com.cn.lanberen.activity.pub;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.lanberen.R;
import com.cn.lanberen.view.customview.CustomListView;

/**
 * ButterKnife binding for LocationActivity: the two text rows (both calling onViewClicked) and
 * the place list.
 */
public class LocationActivity_ViewBinding implements Unbinder {
  private LocationActivity target;

  /**
   * Kept here rather than read back from target, because unbind nulls the target's fields before
   * it removes the listeners.
   */
  private View tvLocationDismissView;
  private View tvLocationCityView;

  @UiThread
  public LocationActivity_ViewBinding(LocationActivity target) {
    // The decor view is the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationActivity_ViewBinding(final LocationActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener. castView throws an error naming the field
    // if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_location_dismiss, "field 'tvLocationDismiss' and method 'onViewClicked'");
    target.tvLocationDismiss = Utils.castView(view, R.id.tv_location_dismiss, "field 'tvLocationDismiss'", TextView.class);
    tvLocationDismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_location_city, "field 'tvLocationCity' and method 'onViewClicked'");
    target.tvLocationCity = Utils.castView(view, R.id.tv_location_city, "field 'tvLocationCity'", TextView.class);
    tvLocationCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mylist = Utils.findRequiredViewAsType(source, R.id.mylist, "field 'mylist'", CustomListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so that a repeat call fails at the check above.
    this.target = null;

    target.tvLocationDismiss = null;
    target.tvLocationCity = null;
    target.mylist = null;

    tvLocationDismissView.setOnClickListener(null);
    tvLocationDismissView = null;
    tvLocationCityView.setOnClickListener(null);
    tvLocationCityView = null;
  }
}
