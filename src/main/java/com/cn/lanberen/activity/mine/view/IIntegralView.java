/*
 * Single callback through which a view receives loaded integral data.
 */
package com.cn.lanberen.activity.mine.view;

import com.cn.lanberen.model.message.IntegralResult;
import com.cn.lanberen.view.Base.IView;

public interface IIntegralView extends IView {
    void success(IntegralResult.IntegralBase data);
}
