/*
 * Builds a Dialog anchored to the bottom of the screen, in steps. The constructor only keeps the
 * Context. builder() inflates the layout, creates the dialog and wires the cancel row.
 * setCancelable, addSheetItem and show use the dialog and the item container that builder()
 * creates, so they come after it. Items are stacked in the container with a thin divider before
 * every item but the first, and each item's listener receives a 1-based index.
 */
package com.cn.lanberen.view.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.lanberen.R;

/**
 * Bottom action sheet: a card of items plus a cancel row. Tapping an item dismisses the sheet and
 * calls the item's listener.
 */
public class ActionSheetDialog {

    private Context context;
    private Dialog dialog;
    private LinearLayout itemsLayout;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    /**
     * Must be called first, because dialog and itemsLayout stay null until it runs.
     */
    public ActionSheetDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_action_sheet, null);
        itemsLayout = view.findViewById(R.id.action_sheet_items);
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        view.findViewById(R.id.action_sheet_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        // Bottom gravity plus MATCH_PARENT width makes the window run across the full width of the
        // screen along its bottom edge.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        // One flag controls both cancelling with the back key and cancelling by touching outside.
        dialog.setCancelable(cancel);
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, OnSheetItemClickListener listener) {
        return addSheetItem(text, SheetItemColor.Blue, listener);
    }

    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, final OnSheetItemClickListener listener) {
        float density = context.getResources().getDisplayMetrics().density;
        if (itemsLayout.getChildCount() > 0) {
            View line = new View(context);
            line.setBackgroundColor(Color.parseColor("#E5E5E5"));
            // Divider height is half a dp but at least 1 px: at density 1.5 that is 0.75, which
            // the cast cuts to 0, so the max gives 1.
            itemsLayout.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Math.max(1, (int) (0.5f * density))));
        }
        // Counted after any divider is added, while the children alternate item, divider, item:
        // the first item sees 0 children and gets 1, the second sees 2 and gets 2, the third sees
        // 4 and gets 3.
        final int which = itemsLayout.getChildCount() / 2 + 1;
        TextView item = new TextView(context);
        item.setText(text);
        item.setTextSize(17);
        item.setGravity(Gravity.CENTER);
        // Any color other than Red gets the blue text color.
        item.setTextColor(Color.parseColor(color == SheetItemColor.Red ? "#FD4A2E" : "#037BFF"));
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed before the item's listener is called.
                dialog.dismiss();
                listener.onClick(which);
            }
        });
        itemsLayout.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (50 * density)));
        return this;
    }

    public void show() {
        dialog.show();
    }

    public enum SheetItemColor {
        Blue, Red
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }
}
