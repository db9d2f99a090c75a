/*
 * Collects a written reason for reporting an object and submits it through ReportPresenter.
 * initDate reads the target objectId and the chosen ReportBean category from the intent. The
 * submit tap passes the object id, the category's content and id, and the text to report. On
 * pubReportSuccess it posts a ReportEvent on EventBus for subscribers, shows a confirmation and
 * closes.
 */
package com.cn.lanberen.activity.main;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.lanberen.R;
import com.cn.lanberen.activity.base.BaseActivity;
import com.cn.lanberen.activity.main.presenter.ReportPresenter;
import com.cn.lanberen.activity.main.view.IReportView;
import com.cn.lanberen.constant.AppContast;
import com.cn.lanberen.model.event.ReportEvent;
import com.cn.lanberen.model.mine.ReportBean;
import com.cn.lanberen.utils.ToastUtils;
import com.cn.lanberen.view.Base.IView;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ReportContentActivity extends BaseActivity<ReportPresenter> implements IReportView {
    @BindView(R.id.ed_content)
    EditText edContent;
    private String content;
    private String objectId;
    private ReportBean reportBean;

    @Override
    protected void onLayout() {
        setBody(R.layout.activity_report_content);
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected ReportPresenter initPresenter() {
        // Built with the user id and header supplied by the base class, so these must be available
        // by the time initPresenter runs.
        return new ReportPresenter(getContext(), getUserId_2(), getHeader());
    }

    @Override
    protected IView initCallBack() {
        return this;
    }

    @Override
    protected void initDate() {
        objectId = getIntent().getStringExtra("objectId");
        reportBean = (ReportBean) getIntent().getSerializableExtra(AppContast.PAGE_DATE);
    }

    @Override
    protected void initView() {
        setTitle("举报");
    }


    @OnClick(R.id.tv_giveup)
    public void onViewClicked() {
        content = edContent.getText().toString();
        // TextUtils.isEmpty rejects only a zero-length string. A reason made of spaces alone
        // passes and is sent as is.
        if (!TextUtils.isEmpty(content)) {
            String category = reportBean.getContent();
            mPresenter.report(objectId, category, reportBean.getId(), content);
        } else {
            ToastUtils.showToast("举报原因不能为空");
        }
    }

    @Override
    public void loadListSuccess(Map<String, String> map) {

    }

    @Override
    public void pubReportSuccess() {
        EventBus.getDefault().post(new ReportEvent());
        ToastUtils.showLanbeRenToast("举报成功");
        finish();
    }
}
