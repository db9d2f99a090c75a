/*
 * Attaches a PagerSnapHelper and a child attach listener when the RecyclerView is attached, so
 * every fling or drag settles on one item. Three events reach the OnViewPagerListener:
 * onInitComplete when a child attaches as the only child, onPageRelease when a child leaves the
 * window, and onPageSelected when scrolling stops on the snapped page. The scroll overrides record
 * the last step in mDrift, so the release event can tell which way the list was moving.
 */
package com.cn.lanberen.view.fragment.index.manager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A LinearLayoutManager that turns a RecyclerView into one-page-at-a-time paging (PagerSnapHelper)
 * and reports the pages to an OnViewPagerListener.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {
    private final PagerSnapHelper mPagerSnapHelper = new PagerSnapHelper();
    private OnViewPagerListener mOnViewPagerListener;
    /** The last scroll step: >= 0 means towards the next page. */
    private int mDrift;

    private final RecyclerView.OnChildAttachStateChangeListener mChildAttachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            // True when the attached child is the only one, as when the first item is laid out
            // into an empty list.
            if (mOnViewPagerListener != null && getChildCount() == 1) {
                mOnViewPagerListener.onInitComplete();
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
            if (mOnViewPagerListener != null) {
                // mDrift >= 0 means the last step moved towards later items, and a drift of 0 also
                // counts as forward; getPosition gives the released page's adapter position.
                mOnViewPagerListener.onPageRelease(mDrift >= 0, getPosition(view));
            }
        }
    };

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        mOnViewPagerListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mPagerSnapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(mChildAttachListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(mChildAttachListener);
    }

    /** When a scroll comes to rest, the page it snapped to is the selected one. */
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE && mOnViewPagerListener != null) {
            View snap = mPagerSnapHelper.findSnapView(this);
            if (snap != null) {
                int position = getPosition(snap);
                // The second argument is true only for the last adapter item: with 10 items, at
                // position 9.
                mOnViewPagerListener.onPageSelected(position, position == getItemCount() - 1);
            }
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // dx is the requested step before the superclass clamps it; a positive value moves towards
        // later items.
        mDrift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }
}
