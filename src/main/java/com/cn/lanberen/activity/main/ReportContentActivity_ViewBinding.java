/*
 * Binds ReportContentActivity's content EditText and sends taps on tv_giveup to onViewClicked(),
 * which gets no view argument. The tv_giveup view is kept so unbind can remove its listener after
 * nulling the target and the field; a second unbind throws.
 */
package com.cn.lanberen.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.lanberen.R;

public class ReportContentActivity_ViewBinding implements Unbinder {
  private ReportContentActivity target;

  private View viewGiveup;

  @UiThread
  public ReportContentActivity_ViewBinding(ReportContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportContentActivity_ViewBinding(final ReportContentActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if ed_content is missing or is not an EditText; the message names the
    // field 'edContent'.
    target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_giveup, "method 'onViewClicked'");
    viewGiveup = view;
    // The tapped view p0 is not passed on, since the handler only ever serves this one view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportContentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edContent = null;

    // Detaching the listener lets the view stop holding the anonymous class that references the
    // activity.
    viewGiveup.setOnClickListener(null);
    viewGiveup = null;
  }
}
