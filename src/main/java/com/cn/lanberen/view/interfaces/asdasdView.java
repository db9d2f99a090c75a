/*
 * Declares an empty interface; it adds no methods of its own.
 */
package com.cn.lanberen.view.interfaces;

public interface asdasdView {
}
