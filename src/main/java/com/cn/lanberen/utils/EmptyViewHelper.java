/*
 * Builds a grey, centred TextView at run time and wires it in as a ListView's empty view.
 */
package com.cn.lanberen.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

public class EmptyViewHelper {

    /**
     * Adds a centred text to parent and makes it the list's empty view.
     */
    public static void initEmptyView(Context context, ListView listView, FrameLayout parent, String text) {
        TextView empty = new TextView(context);
        empty.setText(text);
        empty.setTextColor(Color.GRAY);
        empty.setGravity(Gravity.CENTER);
        // Starts GONE; after setEmptyView the ListView shows or hides it from whether its adapter
        // is empty.
        empty.setVisibility(android.view.View.GONE);
        // The text fills the parent; the ListView only switches its visibility and does not place
        // it.
        parent.addView(empty, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listView.setEmptyView(empty);
    }
}
