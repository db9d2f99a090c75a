package com.cn.lanberen.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cn.lanberen.R;
import com.viewpagerindicator.BaseIconFragment;

/**
 * The centre (publish) tab of the main screen. Its page is never shown: the tab bar opens the
 * publish menu instead.
 */
public class EmptyFragment extends BaseIconFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return new View(getContext());
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public int getIconId() {
        return R.drawable.main_index_pub;
    }
}
