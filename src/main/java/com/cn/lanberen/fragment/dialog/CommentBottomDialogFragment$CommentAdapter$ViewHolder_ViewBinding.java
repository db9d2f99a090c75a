/*
 * Connects one comment row of CommentBottomDialogFragment's adapter to its layout. The constructor
 * looks up the avatar ImageView and the name, content and like TextViews by id and assigns them
 * into the ViewHolder. unbind nulls them again and may run only once, because it clears the target
 * first and throws on a repeat call.
 */
package com.cn.lanberen.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.lanberen.R;

public class CommentBottomDialogFragment$CommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommentBottomDialogFragment.CommentAdapter.ViewHolder target;

  @UiThread
  public CommentBottomDialogFragment$CommentAdapter$ViewHolder_ViewBinding(CommentBottomDialogFragment.CommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view has another type; the quoted
    // field name appears in that error.
    target.ivCommentHeader = Utils.findRequiredViewAsType(source, R.id.iv_comment_header, "field 'ivCommentHeader'", ImageView.class);
    target.tvCommentName = Utils.findRequiredViewAsType(source, R.id.tv_comment_name, "field 'tvCommentName'", TextView.class);
    target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", TextView.class);
    target.tvCommentLike = Utils.findRequiredViewAsType(source, R.id.tv_comment_like, "field 'tvCommentLike'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentBottomDialogFragment.CommentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommentHeader = null;
    target.tvCommentName = null;
    target.tvCommentContent = null;
    target.tvCommentLike = null;
  }
}
