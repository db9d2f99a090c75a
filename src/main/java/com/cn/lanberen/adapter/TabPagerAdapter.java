/*
 * Supplies the main screen's ViewPager pages from one list of BaseIconFragment. The tab
 * indicator's icon and title queries are answered from the same list, so page i, its icon and its
 * title all come from fragment i.
 */
package com.cn.lanberen.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.viewpagerindicator.BaseIconFragment;
import com.viewpagerindicator.CopyOfIconPagerAdapter;

import java.util.List;

/**
 * The main screen's tab pages; each page gives its tab icon and title.
 */
public class TabPagerAdapter extends FragmentPagerAdapter implements CopyOfIconPagerAdapter {
    private List<BaseIconFragment> fragments;

    public TabPagerAdapter(FragmentManager fm, List<BaseIconFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getIconResId(int index) {
        // The index goes straight into the list, so it must lie in 0 to getCount()-1.
        return fragments.get(index).getIconId();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position).getTitle();
    }
}
