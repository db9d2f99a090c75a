/*
 * Event carrying a color resource id for a bottom background.
 */
package com.cn.lanberen.model.event;

public class BottomBgEvent {
    private int colorRes;

    public BottomBgEvent(int colorRes) { this.colorRes = colorRes; }

    public int getColorRes() { return colorRes; }
}
