/*
 * Interface for a source that reports an item count and an integer icon resource id for each
 * index.
 */
package com.viewpagerindicator;

public interface CopyOfIconPagerAdapter {
    int getIconResId(int index);

    int getCount();
}
