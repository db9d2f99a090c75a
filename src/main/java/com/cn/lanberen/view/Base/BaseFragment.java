/*
 * Ties a presenter and ButterKnife bindings to the fragment's view. Both are set up on every
 * onCreateView and released in onDestroyView, so a fragment whose view is recreated gets fresh
 * bindings and a newly attached presenter.
 */
package com.cn.lanberen.view.Base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base fragment with a presenter: onCreateView sets mContext and the presenter, inflates the view
 * from initView, binds it with ButterKnife and then calls initData.
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements View.OnClickListener {

    protected Context mContext;
    protected T mPresenter;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = initContext();
        mPresenter = initPresenter();
        mPresenter.attachView(initCallBack());
        View view = initView(inflater, container);
        // initView must return the inflated root, because the annotated fields are looked up
        // inside it.
        unbinder = ButterKnife.bind(this, view);
        initData(savedInstanceState);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears the bound fields, so subclasses must not touch view fields after the view is
        // destroyed.
        unbinder.unbind();
        mPresenter.detach();
    }

    protected abstract View initView(LayoutInflater inflater, ViewGroup container);

    protected abstract Context initContext();

    protected abstract T initPresenter();

    protected abstract IView initCallBack();

    protected abstract void initData(Bundle savedInstanceState);
}
