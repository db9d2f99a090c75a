/*
 * Butter Knife view binding for PubActivity. The constructor looks up each annotated view under
 * the source view, casts it and stores it in the activity's field, then wires the submit and
 * location views to onViewClicked through debounced click listeners. unbind undoes this once,
 * nulling the fields and detaching both listeners, and throws if called again.
 */
package com.cn.lanberen.activity.pub;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.lanberen.R;
import com.cn.lanberen.view.customview.CustomGridView;

public class PubActivity_ViewBinding implements Unbinder {
  private PubActivity target;

  private View tvPubSubmitView;
  private View tvPubLocationView;

  @UiThread
  public PubActivity_ViewBinding(PubActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PubActivity_ViewBinding(final PubActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_pub_submit, "field 'tvPubSubmit' and method 'onViewClicked'");
    target.tvPubSubmit = Utils.castView(view, R.id.tv_pub_submit, "field 'tvPubSubmit'", TextView.class);
    tvPubSubmitView = view;
    // DebouncingOnClickListener ignores clicks that come right after one it has just passed on,
    // which keeps a quick double tap from submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edPubContent = Utils.findRequiredViewAsType(source, R.id.ed_pub_content, "field 'edPubContent'", EditText.class);
    target.myGrid = Utils.findRequiredViewAsType(source, R.id.myGrid, "field 'myGrid'", CustomGridView.class);
    view = Utils.findRequiredView(source, R.id.tv_pub_location, "field 'tvPubLocation' and method 'onViewClicked'");
    target.tvPubLocation = Utils.castView(view, R.id.tv_pub_location, "field 'tvPubLocation'", TextView.class);
    tvPubLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivVideoVorver = Utils.findRequiredViewAsType(source, R.id.iv_video_vorver, "field 'ivVideoVorver'", ImageView.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.tv_video_state = Utils.findRequiredViewAsType(source, R.id.tv_video_state, "field 'tv_video_state'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PubActivity target = this.target;
    // target doubles as the bound flag: null means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPubSubmit = null;
    target.edPubContent = null;
    target.myGrid = null;
    target.tvPubLocation = null;
    target.ivVideoVorver = null;
    target.rlVideo = null;
    target.progress_bar = null;
    target.tv_video_state = null;

    // Removing the listeners stops the views from holding the activity through them.
    tvPubSubmitView.setOnClickListener(null);
    tvPubSubmitView = null;
    tvPubLocationView.setOnClickListener(null);
    tvPubLocationView = null;
  }
}
