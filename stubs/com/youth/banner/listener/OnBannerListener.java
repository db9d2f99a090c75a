// Stand-in for the youth Banner tap callback (position is the index in the list given to setImages).
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
