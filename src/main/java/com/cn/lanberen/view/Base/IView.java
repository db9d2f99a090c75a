package com.cn.lanberen.view.Base;

/**
 * Base View 接口基类
 */

public interface IView {

}
