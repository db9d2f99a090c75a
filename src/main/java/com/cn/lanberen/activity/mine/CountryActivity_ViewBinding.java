/*
 * Binds CountryActivity's country TextView and its CustomListView and routes taps on mine_country
 * to onViewClicked(), which gets no view. The ids array has one entry, so clickViews has one slot;
 * it is built in the constructor and set to null in unbind after its listener is removed.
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
import com.cn.lanberen.view.customview.CustomListView;

/**
 * Hand-written ButterKnife binding for CountryActivity: its views and its onViewClicked ids.
 */
public class CountryActivity_ViewBinding implements Unbinder {
  private CountryActivity target;

  /** The clickable views, kept so unbind can drop their listeners. */
  private View[] clickViews;

  @UiThread
  public CountryActivity_ViewBinding(CountryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CountryActivity_ViewBinding(final CountryActivity target, View source) {
    this.target = target;

    target.mineCountry = Utils.findRequiredViewAsType(source, R.id.mine_country, "field 'mineCountry'", TextView.class);
    target.mylist = Utils.findRequiredViewAsType(source, R.id.mylist, "field 'mylist'", CustomListView.class);
    // mine_country is both the mineCountry field and the click target; adding an id here adds a
    // slot and a listener with no other change.
    int[] ids = {R.id.mine_country};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
      // The debouncing listener drops a repeat click that comes before the last one is handled.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    CountryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a repeat call throw before the loop below reaches clickViews,
    // which by then is null.
    this.target = null;

    target.mineCountry = null;
    target.mylist = null;

    // Removing the listeners lets the views stop holding the anonymous classes that reference the
    // activity.
    for (View view : clickViews) view.setOnClickListener(null);
    clickViews = null;
  }
}
