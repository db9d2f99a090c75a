/*
 * Fills the screen with a popup built from pop_more_window and forwards taps on its four entries
 * to an OnPubWindowClickListener. init must be called after the constructor and before
 * showMoreWindow, because it sets the content view, size and click listeners. A listener must be
 * set before any entry is tapped, because onClick calls it directly.
 */
package com.cn.lanberen.view.customview.popuwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.cn.lanberen.R;

/**
 * Full-screen publish menu: 视频, 图片 and 文字 go to the listener (the host dismisses); 关闭
 * dismisses the window itself and then tells the listener.
 */
public class MoreWindow extends PopupWindow implements View.OnClickListener {
    private Activity mActivity;
    private OnPubWindowClickListener mListener;

    public MoreWindow(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    public void init() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.pop_more_window, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable lets the popup take key events and outside touches; the transparent background
        // leaves the content's own look unchanged.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        view.findViewById(R.id.tv_more_video).setOnClickListener(this);
        view.findViewById(R.id.tv_more_pic).setOnClickListener(this);
        view.findViewById(R.id.tv_more_text).setOnClickListener(this);
        view.findViewById(R.id.tv_more_close).setOnClickListener(this);
    }

    public void showMoreWindow(View anchor) {
        // Placed at the bottom with zero offsets; because the window is full-screen, it covers the
        // whole screen and the anchor only supplies the window to show in.
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public void setPubWindowListener(OnPubWindowClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_more_video) {
            mListener.onVideoClick();
        } else if (id == R.id.tv_more_pic) {
            mListener.onPicClick();
        } else if (id == R.id.tv_more_text) {
            mListener.onTextClick();
        } else if (id == R.id.tv_more_close) {
            dismiss();
            mListener.onCloseClick();
        }
    }

    public interface OnPubWindowClickListener {
        void onVideoClick();

        void onPicClick();

        void onTextClick();

        void onCloseClick();
    }
}
