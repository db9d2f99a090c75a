/*
 * View contract for a location screen with a single success notification.
 */
package com.cn.lanberen.activity.pub.view;

import com.cn.lanberen.view.Base.IView;

public interface ILocationView extends IView {
    void  locationSuccess();
}
