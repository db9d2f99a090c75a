/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.cn.lanberen.view.presenter;

public class ashdahsjkporesenter {
}
