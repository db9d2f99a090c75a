/*
 * Callback that receives the adapter position of a clicked RecyclerView item.
 */
package com.cn.lanberen.interfaces;

public interface OnRecyclerViewItemClickListener {
    void onItemLisenter(int position);
}
