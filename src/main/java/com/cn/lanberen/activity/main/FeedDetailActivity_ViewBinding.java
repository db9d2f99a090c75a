/*
 * Binds FeedDetailActivity's @BindView fields to views found by id, and attaches click listeners
 * to the four views that route to its onClick. The constructor runs the lookups and stores the
 * target and the clickable views. unbind reverses this: it nulls every field and detaches the
 * listeners. unbind may be called only once, because target is cleared to mark the bindings as
 * gone.
 */
package com.cn.lanberen.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.lanberen.R;
import com.cn.lanberen.view.customview.CustomListView;
import com.cn.lanberen.view.customview.MultiImageView;

public class FeedDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings have already been cleared.
   */
  private FeedDetailActivity target;

  /**
   * The four stored View fields keep the clickable views so that unbind can remove their
   * listeners.
   */
  private View view2131296676;

  private View view2131296694;

  private View view2131297066;

  private View view2131297069;

  @UiThread
  public FeedDetailActivity_ViewBinding(FeedDetailActivity target) {
    // Uses the window's decor view as the root to search for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedDetailActivity_ViewBinding(final FeedDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout lacks the id, and its message names the field and
    // method. A missing view fails here instead of later.
    view = Utils.findRequiredView(source, R.id.iv_feed_detail_header, "field 'ivFeedDetailHeader' and method 'onClick'");
    target.ivFeedDetailHeader = Utils.castView(view, R.id.iv_feed_detail_header, "field 'ivFeedDetailHeader'", ImageView.class);
    view2131296676 = view;
    // The debouncing listener ignores a second click that arrives before the first one has been
    // handled, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Views without click handling are found and cast to their field type in one call.
    target.tvFeedDetailName = Utils.findRequiredViewAsType(source, R.id.tv_feed_detail_name, "field 'tvFeedDetailName'", TextView.class);
    target.tvFeedDetailAuth = Utils.findRequiredViewAsType(source, R.id.tv_feed_detail_auth, "field 'tvFeedDetailAuth'", TextView.class);
    target.tvFeedDetailContent = Utils.findRequiredViewAsType(source, R.id.tv_feed_detail_content, "field 'tvFeedDetailContent'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.lvComment = Utils.findRequiredViewAsType(source, R.id.lv_comment, "field 'lvComment'", CustomListView.class);
    target.edFeedDetailInput = Utils.findRequiredViewAsType(source, R.id.ed_feed_detail_input, "field 'edFeedDetailInput'", EditText.class);
    target.multiImageView = Utils.findRequiredViewAsType(source, R.id.multiImageView, "field 'multiImageView'", MultiImageView.class);
    target.tvCommentTime = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'tvCommentTime'", TextView.class);
    target.mVideo = Utils.findRequiredViewAsType(source, R.id.mVideo, "field 'mVideo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_play_video, "field 'ivPlayVideo' and method 'onClick'");
    target.ivPlayVideo = Utils.castView(view, R.id.iv_play_video, "field 'ivPlayVideo'", ImageView.class);
    view2131296694 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    target.tvFeedComment = Utils.findRequiredViewAsType(source, R.id.tv_feed_comment, "field 'tvFeedComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_feed_like, "field 'tvFeedLike' and method 'onClick'");
    target.tvFeedLike = Utils.castView(view, R.id.tv_feed_like, "field 'tvFeedLike'", TextView.class);
    view2131297066 = view;
    // Every listener forwards to the same target.onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feed_trans, "field 'tvFeedTrans' and method 'onClick'");
    target.tvFeedTrans = Utils.castView(view, R.id.tv_feed_trans, "field 'tvFeedTrans'", TextView.class);
    view2131297069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedDetailActivity target = this.target;
    // A second call throws instead of silently doing nothing, because target was cleared by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFeedDetailHeader = null;
    target.tvFeedDetailName = null;
    target.tvFeedDetailAuth = null;
    target.tvFeedDetailContent = null;
    target.tvComment = null;
    target.lvComment = null;
    target.edFeedDetailInput = null;
    target.multiImageView = null;
    target.tvCommentTime = null;
    target.mVideo = null;
    target.ivPlayVideo = null;
    target.rlVideo = null;
    target.tvFeedComment = null;
    target.tvFeedLike = null;
    target.tvFeedTrans = null;

    // Detaching the listeners drops the anonymous listeners that still reference the activity
    // through target.
    view2131296676.setOnClickListener(null);
    view2131296676 = null;
    view2131296694.setOnClickListener(null);
    view2131296694 = null;
    view2131297066.setOnClickListener(null);
    view2131297066 = null;
    view2131297069.setOnClickListener(null);
    view2131297069 = null;
  }
}
