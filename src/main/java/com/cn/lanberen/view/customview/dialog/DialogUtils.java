/*
 * Shows one centered, dimmed progress dialog over an Activity, with a rotating icon and an
 * optional caption, through a lazily created shared instance. Every show overload ends in the
 * three-argument form. That form first tears down any earlier dialog, so repeated show calls never
 * stack dialogs. dismiss() is the matching close call, and isShowing() reports only whether a
 * reference is still held.
 */
package com.cn.lanberen.view.customview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.lanberen.R;

/**
 * Process-wide singleton holding at most one progress dialog reference; each show call dismisses
 * the previous one and replaces the reference to it.
 */
public class DialogUtils {
    private static DialogUtils dialogUtils;
    private Dialog dialog;

    /**
     * Creates the shared instance on the first call. The second null check inside the lock stops
     * two threads that both saw null from each building one.
     */
    public static DialogUtils getInstance() {
        if (dialogUtils == null) {
            synchronized (DialogUtils.class) {
                if (dialogUtils == null) {
                    dialogUtils = new DialogUtils();
                }
            }
        }
        return dialogUtils;
    }

    public void showProgressDialog(Activity context, String s) {
        showProgressDialog(context, s, true);
    }

    public void showProgressDialog(Activity context) {
        // An empty caption makes the three-argument form hide the caption view, and cancelling
        // stays allowed.
        showProgressDialog(context, "", true);
    }

    public void showProgressDialog(Activity context, boolean cancle) {
        showProgressDialog(context, "", cancle);
    }

    public void showProgressDialog(Activity context, String des, boolean cancle) {
        // Runs before the new Dialog is assigned, so the previous dialog is closed and never leaks
        // behind the new one.
        dismiss();
        dialog = new Dialog(context, R.style.NiceDialog);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null, false);

        TextView tv_progress_des = inflate.findViewById(R.id.tv_progress_des);

        ImageView imageView = inflate.findViewById(R.id.iv_progress_icon);
        Animation animation_rotate = AnimationUtils.loadAnimation(context, R.anim.anim_rotate_progress);
        imageView.startAnimation(animation_rotate);

        // TextUtils.isEmpty treats both null and "" as empty, so either one collapses the caption
        // with GONE and leaves no blank gap.
        if (TextUtils.isEmpty(des)) {
            tv_progress_des.setVisibility(View.GONE);
        } else {
            tv_progress_des.setVisibility(View.VISIBLE);
            tv_progress_des.setText(des);
        }

        dialog.setContentView(inflate);

        // When cancellable, a touch outside also closes the dialog. Otherwise setCancelable(false)
        // blocks both the back key and outside touches.
        if (cancle) {
            dialog.setCanceledOnTouchOutside(true);
        } else {
            dialog.setCancelable(false);
        }

        if (!dialog.isShowing()) {
            dialog.show();
        }

        // The dim level is set once the dialog is shown and its window is live: 0.5 darkens the
        // content behind it by half.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.5f;
        dialog.getWindow().setAttributes(lp);
    }

    //关闭对话框
    public void dismiss() {
        // The reference is cleared whether or not the dialog was still showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    /**
     * A dialog closed by the back key or by an outside touch still counts as showing here until
     * dismiss() or the next show clears the reference.
     */
    public boolean isShowing() {
        return dialog != null;
    }
}
