/*
 * Connects a CommentBottomDialogFragment to its inflated layout. The constructor finds each view
 * by id in source, stores it in the fragment's fields, and sends clicks on four text views to the
 * fragment's onViewClicked. unbind undoes all of this and may be called only once per binding.
 */
package com.cn.lanberen.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.lanberen.R;

public class CommentBottomDialogFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is how a second unbind call is detected.
     */
    private CommentBottomDialogFragment target;

    /**
     * Kept apart from the fragment's fields because unbind clears those first and still needs
     * these views to remove their listeners.
     */
    private View tvLikeView;
    private View tvWchatCircleView;
    private View tvWchatView;
    private View tvJubaoView;

    @UiThread
    public CommentBottomDialogFragment_ViewBinding(final CommentBottomDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from source and names the quoted field in
        // its message, so a layout without tv_like fails here at bind time.
        view = Utils.findRequiredView(source, R.id.tv_like, "field 'tvLike' and method 'onViewClicked'");
        target.tvLike = Utils.castView(view, R.id.tv_like, "field 'tvLike'", TextView.class);
        tvLikeView = view;
        // The debouncing listener drops a click that comes before the main thread has handled the
        // previous one, so a fast double tap calls onViewClicked once with the tapped view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                 target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wchat_circle, "field 'tvWchatCircle' and method 'onViewClicked'");
        target.tvWchatCircle = Utils.castView(view, R.id.tv_wchat_circle, "field 'tvWchatCircle'", TextView.class);
        tvWchatCircleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                 target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wchat, "field 'tvWchat' and method 'onViewClicked'");
        target.tvWchat = Utils.castView(view, R.id.tv_wchat, "field 'tvWchat'", TextView.class);
        tvWchatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                 target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_jubao, "field 'tvJubao' and method 'onViewClicked'");
        target.tvJubao = Utils.castView(view, R.id.tv_jubao, "field 'tvJubao'", TextView.class);
        tvJubaoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                 target.onViewClicked(p0);
            }
        });
        // These two views get no click listener, so unbind only has to null their fields.
        target.mylist = Utils.findRequiredViewAsType(source, R.id.mylist, "field 'mylist'", ListView.class);
        target.edComment = Utils.findRequiredViewAsType(source, R.id.ed_comment, "field 'edComment'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentBottomDialogFragment target = this.target;
        // A second unbind finds target already null and throws instead of touching the views
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLike = null;
        target.tvWchatCircle = null;
        target.tvWchat = null;
        target.tvJubao = null;
        target.mylist = null;
        target.edComment = null;

        // Removing the listeners drops the anonymous listeners that hold the fragment as target.
        tvLikeView.setOnClickListener(null);
        tvLikeView = null;
        tvWchatCircleView.setOnClickListener(null);
        tvWchatCircleView = null;
        tvWchatView.setOnClickListener(null);
        tvWchatView = null;
        tvJubaoView.setOnClickListener(null);
        tvJubaoView = null;
    }
}
