/*
 * Declares an empty public class with no fields or methods.
 */
package com.cn.lanberen.view.adapter;

public class asd {
}
