package com.cn.lanberen.view.presenter.fragment;

import android.content.Context;

import com.cn.lanberen.view.Base.BasePresenter;
import com.cn.lanberen.view.interfaces.fragment.IIndexFragmentView;

/**
 * Holds only the context and sends no requests for its view.
 */
public class IndexFragmentPresenter extends BasePresenter<IIndexFragmentView> {
    private Context mContext;
    public IndexFragmentPresenter(Context mContext){
        this.mContext=mContext;
    }


}
