/*
 * Builds one equal-width TextView tab per adapter page in setViewPager and keeps the tab row and
 * the pager in step both ways. A tap on a tab moves the pager through setCurrentItem, and a page
 * change from swiping reaches onPageSelected, which marks the matching tab. The indicator
 * registers itself as the pager's page listener and forwards each event to the single optional
 * listener. setViewPager must run before a tap or a setCurrentItem call, since both read
 * mViewPager.
 */
package com.viewpagerindicator;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of icon tabs for a ViewPager whose adapter implements CopyOfIconPagerAdapter. The tab of
 * the current page is selected (the icons are selectors). The centre tab (count / 2) never
 * selects its page: a tap on it calls CenterIconListener.onCenterClick(). A tap on the tab already
 * shown calls OnTabReselectedListener.
 */
public class IconTabPageIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    public interface CenterIconListener {
        void onCenterClick();
    }

    public interface OnTabReselectedListener {
        void onTabReselected(int position);
    }

    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    private CenterIconListener mCenterIconListener;
    private OnTabReselectedListener mTabReselectedListener;
    /**
     * One view per page, in page order, so a list index equals a page position; setViewPager
     * rebuilds the list.
     */
    private final List<View> mTabViews = new ArrayList<>();

    public IconTabPageIndicator(Context context) {
        this(context, null);
    }

    public IconTabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(ViewPager viewPager) {
        // Unhooks from the earlier pager so its page changes no longer move these tabs.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        removeAllViews();
        mTabViews.clear();
        // The pager must already have an adapter, and its page count sets the number of tabs.
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each tab's listener keeps its own position, because the loop variable cannot be
            // captured.
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(adapter.getPageTitle(i));
            if (adapter instanceof CopyOfIconPagerAdapter) {
                tab.setCompoundDrawablesWithIntrinsicBounds(0, ((CopyOfIconPagerAdapter) adapter).getIconResId(i), 0, 0);
            }
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(index);
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the row.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            mTabViews.add(tab);
        }
        selectTab(viewPager.getCurrentItem());
    }

    private void onTabClick(int index) {
        // The centre is checked first, so it calls onCenterClick even when its page is current.
        // With 5 tabs the centre is 5 / 2 = 2; with 4 tabs it is also 2, the right one of the two
        // middle tabs.
        if (index == mTabViews.size() / 2) {
            if (mCenterIconListener != null) mCenterIconListener.onCenterClick();
        } else if (index == mViewPager.getCurrentItem()) {
            if (mTabReselectedListener != null) mTabReselectedListener.onTabReselected(index);
        } else {
            setCurrentItem(index);
        }
    }

    public void setCurrentItem(int item) {
        // Jumps without animation. When the page changes, onPageSelected runs selectTab as well.
        mViewPager.setCurrentItem(item, false);
        selectTab(item);
    }

    private void selectTab(int item) {
        for (int i = 0; i < mTabViews.size(); i++) {
            // An item outside the tab range leaves no tab selected.
            mTabViews.get(i).setSelected(i == item);
        }
    }

    public List<View> getTabViews() {
        return mTabViews;
    }

    /** Receives the pager's page events (after the tabs follow the page). */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    public void setCenterIconListener(CenterIconListener listener) {
        mCenterIconListener = listener;
    }

    public void setOnTabReselectedListener(OnTabReselectedListener listener) {
        mTabReselectedListener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        // Marks the tab before forwarding, so the outer listener sees the tab row already updated.
        selectTab(position);
        if (mListener != null) mListener.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) mListener.onPageScrollStateChanged(state);
    }
}
