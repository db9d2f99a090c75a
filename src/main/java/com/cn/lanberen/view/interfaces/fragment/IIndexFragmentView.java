/*
 * View contract for IndexFragmentPresenter; it declares nothing beyond IView.
 */
package com.cn.lanberen.view.interfaces.fragment;

import com.cn.lanberen.view.Base.IView;

public interface IIndexFragmentView extends IView {
}
