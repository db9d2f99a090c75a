/*
 * Presenter for an ILocationView that keeps the Context passed to its constructor alongside the
 * view type given to BasePresenter.
 */
package com.cn.lanberen.activity.pub.presenter;

import android.content.Context;

import com.cn.lanberen.activity.pub.view.ILocationView;
import com.cn.lanberen.view.Base.BasePresenter;

public class LocationPresenter extends BasePresenter<ILocationView> {

    private Context mContext;

    public LocationPresenter(Context context){
        mContext=context;
    }


    public void getLocation(){
    }
}
