/*
 * Integer and float constants with no behaviour of their own.
 */
package com.cn.lanberen.constant;

public class CardConfig {


    /**
     * The SWIPING and SWIPED groups reuse values across groups (1 and 4 appear in both), so a
     * value is only meaningful when compared within its own group.
     */
    public static final int SWIPING_LEFT = 4;
    public static final int SWIPING_RIGHT = 8;
    public static final int SWIPING_NONE = 1;
    public static final int SWIPED_LEFT = 1;
    public static final int SWIPED_RIGHT = 4;

    public static final int DEFAULT_SHOW_ITEM = 3;
    public static final int DEFAULT_TRANSLATE_Y = 14;
    public static final float DEFAULT_SCALE = 0.1f;
    public static final float DEFAULT_ROTATE_DEGREE = 15f;
}
