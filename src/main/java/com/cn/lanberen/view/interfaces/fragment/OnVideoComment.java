/*
 * Callback that reports a comment tap by the item's position.
 */
package com.cn.lanberen.view.interfaces.fragment;

public interface OnVideoComment {
    void onCommentClick(int position);
}
