/*
 * Binds the four views of a comment row into the CommentAdapter.ViewHolder fields by resource id,
 * and clears them on unbind. The constructor fails, naming the quoted field, if an id is missing
 * from source or the view found has the wrong class. unbind may run once per binding: it nulls
 * target first, so a second call throws IllegalStateException.
 */
package com.cn.lanberen.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.lanberen.R;

public class CommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommentAdapter.ViewHolder target;

  @UiThread
  public CommentAdapter$ViewHolder_ViewBinding(CommentAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivCommentHeader = Utils.findRequiredViewAsType(source, R.id.iv_comment_header, "field 'ivCommentHeader'", ImageView.class);
    target.tvCommentName = Utils.findRequiredViewAsType(source, R.id.tv_comment_name, "field 'tvCommentName'", TextView.class);
    target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", TextView.class);
    target.tvCommentReply = Utils.findRequiredViewAsType(source, R.id.tv_comment_reply, "field 'tvCommentReply'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommentHeader = null;
    target.tvCommentName = null;
    target.tvCommentContent = null;
    target.tvCommentReply = null;
  }
}
