/*
 * Row views for CommonAdapter: get either inflates a new row and stores the holder as its tag, or
 * recovers the holder from a recycled row's tag and updates its position. getView then looks
 * children up by id once and caches them, so rebinding a recycled row skips findViewById.
 */
package com.cn.lanberen.activity.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Row holder for CommonAdapter: kept in the row view's tag, caches the looked-up child views.
 */
public class ListViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;
    private int mPosition;

    private ListViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        // attachToRoot is false because the ListView adds the row itself; parent only supplies
        // layout params.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
        mPosition = position;
    }

    public static ListViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new ListViewHolder(context, parent, layoutId, position);
        }
        // Requires every recycled convertView to have been made by the private constructor; a view
        // with any other tag fails this cast.
        ListViewHolder holder = (ListViewHolder) convertView.getTag();
        holder.mPosition = position;
        return holder;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            // An id not found in the row stores null, and SparseArray.get returns null for it, so
            // the next call searches again.
            mViews.put(viewId, view);
        }
        // Unchecked cast: asking for the wrong view type fails with ClassCastException at the
        // caller's assignment.
        return (V) view;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public int getPosition() {
        return mPosition;
    }
}
