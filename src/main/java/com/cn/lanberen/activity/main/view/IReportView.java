/*
 * Callbacks ReportPresenter uses: the report-choice map after loading, and a signal once a report
 * is accepted.
 */
package com.cn.lanberen.activity.main.view;

import com.cn.lanberen.view.Base.IView;

import java.util.Map;

public interface IReportView extends IView {
    /**
     * 加载举报数据成功
     */
    void loadListSuccess(Map<String, String> map);

    /**
     * 发布举报成功
     */
    void pubReportSuccess();
}
