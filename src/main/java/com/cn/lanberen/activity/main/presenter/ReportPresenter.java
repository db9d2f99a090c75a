/*
 * Loads the list of report choices and submits reports for the report screen. Both methods build
 * body params with HttpUtil.getBodyMap and the stored userId and send them with the stored header
 * through mApiService. Results go to the attached IReportView through mView, and a network failure
 * shows AppContast.NET_ERROR.
 */
package com.cn.lanberen.activity.main.presenter;

import android.content.Context;

import com.cn.lanberen.activity.main.view.IReportView;
import com.cn.lanberen.constant.AppContast;
import com.cn.lanberen.http.HttpUtil;
import com.cn.lanberen.http.MyObserver;
import com.cn.lanberen.model.CodeBean;
import com.cn.lanberen.utils.ToastUtils;
import com.cn.lanberen.view.Base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class ReportPresenter extends BasePresenter<IReportView> {

    private Context mContext;
    private String userId;
    private Map<String, String> header;

    public ReportPresenter(Context context, String userId, Map<String, String> header) {
        this.mContext = context;
        this.userId = userId;
        this.header = header;
    }

    /**
     * Passes null instead of a parameter map, so the request carries only what getBodyMap builds
     * from the path and userId.
     */
    public void loadData() {
        Map<String, String> params = HttpUtil.getBodyMap("api/app/feed/back/data/lists", null, userId);
        // The response is parsed as a raw HashMap and passed to loadListSuccess without any code
        // check, so whatever body the server returns reaches the view.
        HttpUtil.instance(mContext).loadDateForNet(HashMap.class,
                HttpUtil.mApiService.requestReportList(params, header),
                new MyObserver<HashMap>() {
                    @Override
                    protected void onSuccess(HashMap map) {
                        mView.loadListSuccess(map);
                    }

                    @Override
                    protected void onFail(String msg) {
                        ToastUtils.showToast(AppContast.NET_ERROR);
                    }
                });
    }


    /**
     * Sends object_id, reason, reason_id and reasonContent under these exact keys; the last key is
     * camel case while the others use underscores, so keep each spelling when editing.
     */
    public void report(String object_id, String reason, String reasonId, String content) {
        Map<String, String> map = new HashMap<>();
        map.put("object_id", object_id);
        map.put("reason", reason);
        map.put("reason_id", reasonId);
        map.put("reasonContent", content);
        // Every report is sent with type "accusation".
        map.put("type", "accusation");
        Map<String, String> params = HttpUtil.getBodyMap("api/app/feed/back/add", map, userId);
        HttpUtil.instance(mContext).loadDateForNet(CodeBean.class,
                HttpUtil.mApiService.requestReport(params, header),
                new MyObserver<CodeBean>() {
                    @Override
                    protected void onSuccess(CodeBean reportResult) {
                        // Only code 1 reports pubReportSuccess; otherwise the server message is
                        // toasted and the view is not called.
                        if (reportResult.getCode() == 1) {
                            mView.pubReportSuccess();
                        } else {
                            ToastUtils.showToast(reportResult.getMsg());
                        }
                    }

                    @Override
                    protected void onFail(String msg) {
                        ToastUtils.showToast(AppContast.NET_ERROR);
                    }
                });
    }
}
