/*
 * Keeps one view of type T between attachView and either detach method; getView returns it and
 * isViewAttach reports whether one is currently set, which both detach methods undo by setting it
 * to null.
 */
package com.cn.lanberen.view.Base;

import java.util.Map;

public class BasePresenter<T extends IView> {

    public BasePresenter(){

    }

    public  void  detach(T viewInterface){
        mView = null;
    }

    public void attachView(T mView) {
        this.mView = mView;
    }

    protected T getView() {
        return mView;
    }

    public boolean isViewAttach() {
        return mView != null;
    }

    // 接口类型封装
    protected T mView;

    public  Map<String,String> header;

    public void detach(){
        if(mView !=null){
            mView = null;
        }
    }

}
