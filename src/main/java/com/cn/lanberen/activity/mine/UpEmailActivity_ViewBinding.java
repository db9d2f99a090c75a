package com.cn.lanberen.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.lanberen.R;

/**
 * Hand-written ButterKnife binding for UpEmailActivity: its views and its onViewClicked ids.
 */
public class UpEmailActivity_ViewBinding implements Unbinder {
  private UpEmailActivity target;

  /** The clickable views, kept so unbind can drop their listeners. */
  private View[] clickViews;

  @UiThread
  public UpEmailActivity_ViewBinding(UpEmailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpEmailActivity_ViewBinding(final UpEmailActivity target, View source) {
    this.target = target;

    target.ed_email = Utils.findRequiredViewAsType(source, R.id.ed_email, "field 'ed_email'", EditText.class);
    int[] ids = {R.id.tv_submit};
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
    UpEmailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_email = null;

    for (View view : clickViews) view.setOnClickListener(null);
    clickViews = null;
  }
}
