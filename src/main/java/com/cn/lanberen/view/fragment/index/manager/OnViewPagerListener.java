package com.cn.lanberen.view.fragment.index.manager;

/**
 * description : ViewPager滑动监听
 */
public interface OnViewPagerListener {

    /**
     * 初始化加载
     */
    void onInitComplete();

    /**
     * 释放的监听
     *
     * @param isNext   是否是下一个
     * @param position 当前页面的位置，或即将加载页面的位置
     */
    void onPageRelease(boolean isNext, int position);

    /**
     * 页面选中后的监听
     *
     * @param position 选中的位置
     */
    void onPageSelected(int position, boolean isBottom);
}
