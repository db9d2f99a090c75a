package com.cn.lanberen.interfaces;

/**
 * Clicks on one item of the recommend list, by adapter position.
 */
public interface IndexViewListener {
    void onHeaderClick(int position);

    void onFollowClick(int position);

    void onLikeClick(int position);

    void onCommentClick(int position);

    void onShareClick(int position);
}
