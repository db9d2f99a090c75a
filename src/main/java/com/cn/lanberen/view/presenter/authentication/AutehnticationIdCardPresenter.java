/*
 * Presenter bound to IAuthenticationIdCardView that only stores the Context given at construction;
 * it defines no requests or other methods of its own.
 */
package com.cn.lanberen.view.presenter.authentication;

import android.content.Context;

import com.cn.lanberen.view.Base.BasePresenter;
import com.cn.lanberen.view.interfaces.authentication.IAuthenticationIdCardView;

public class AutehnticationIdCardPresenter extends BasePresenter<IAuthenticationIdCardView> {
    private Context mContext;
    public AutehnticationIdCardPresenter(Context mContext){
        this.mContext=mContext;
    }


}
