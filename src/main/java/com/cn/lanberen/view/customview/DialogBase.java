/*
 * Builds a prompt dialog in the ActionSheetDialogStyle theme from a Builder that only stores texts
 * and listeners until create is called. create inflates dialog_base and fills the title and
 * message. It shows a button only for each label given, hides the divider unless both buttons
 * show, and sets the width to three quarters of the screen.
 */
package com.cn.lanberen.view.customview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.lanberen.R;

/**
 * Prompt dialog with a title, a message and one or two buttons, built with DialogBase.Builder.
 * A button click calls its listener and then dismisses the dialog.
 */
public class DialogBase extends Dialog {

    public DialogBase(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
    }

    /**
     * Setters return the builder for chaining, and calling a setter again replaces the earlier
     * value.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public DialogBase create() {
            DialogBase dialog = new DialogBase(context);
            // Inflated with no parent, so the root's own layout size attributes are dropped and
            // the size is set explicitly in setContentView below.
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_base, null);
            ((TextView) view.findViewById(R.id.dialog_base_title)).setText(title);
            ((TextView) view.findViewById(R.id.dialog_base_message)).setText(message);
            setButton(dialog, view.findViewById(R.id.dialog_base_positive), positiveText,
                    positiveListener, DialogInterface.BUTTON_POSITIVE);
            setButton(dialog, view.findViewById(R.id.dialog_base_negative), negativeText,
                    negativeListener, DialogInterface.BUTTON_NEGATIVE);
            // The divider between the buttons only makes sense with two of them, so with one or
            // none it is removed.
            if (positiveText == null || negativeText == null) {
                view.findViewById(R.id.dialog_base_line).setVisibility(View.GONE);
            }
            // On a 1080-pixel-wide screen this gives 810 pixels, and the height follows the
            // content.
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.75f);
            dialog.setContentView(view, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            return dialog;
        }

        private void setButton(final DialogBase dialog, TextView button, String text,
                               final DialogInterface.OnClickListener listener, final int which) {
            // A button with no label is hidden with GONE and gets no click handler.
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener receives this dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE. It
                    // is called directly, so a button given a label must also be given a listener.
                    // The dialog is dismissed after the listener returns.
                    listener.onClick(dialog, which);
                    dialog.dismiss();
                }
            });
        }
    }
}
