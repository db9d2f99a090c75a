/*
 * Lets the user pick a label and submits it together with the details handed over by the previous
 * screen. initView asks the presenter for the label list, and getListSuccesss builds the adapter
 * that the grid displays. The submit tap reads the chosen label from that adapter, stores it under
 * "label" in the map taken from the "msg" extra, and calls authModify. On success, a user-status
 * event is posted and the waiting-for-review screen opens.
 */
package com.cn.lanberen.view.activity.authentication;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cn.lanberen.R;
import com.cn.lanberen.model.authentication.LabelListBean;
import com.cn.lanberen.model.event.UserStarusEvent;
import com.cn.lanberen.utils.StartActivityUtil;
import com.cn.lanberen.utils.ToastUtils;
import com.cn.lanberen.view.Base.BaseActivity;
import com.cn.lanberen.view.Base.IView;
import com.cn.lanberen.view.adapter.authentication.MakeTagAdapter;
import com.cn.lanberen.view.customview.CustomGridView;
import com.cn.lanberen.view.interfaces.authentication.IMakeTagView;
import com.cn.lanberen.view.presenter.authentication.MakeTagPresenter;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MakeTagActivity extends BaseActivity<MakeTagPresenter> implements IMakeTagView{
    @BindView(R.id.base_title_title)
    TextView mTitle_tv;
    @BindView(R.id.base_title_back)
    AutoRelativeLayout mBack_title;
    @BindView(R.id.maketag_rv)
    CustomGridView mTag_rv;
    @BindView(R.id.maketag_submit_layout)
    TextView mSubmit;
    /**
     * Filled from the "msg" intent extra in initDate and passed whole to authModify once submit
     * has added the "label" entry.
     */
    private Map<String,String> infoMap;
    private MakeTagAdapter adapter;
    @Override
    protected int getLayout() {
        return R.layout.activiity_maketag;
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected MakeTagPresenter initPresenter() {
        return new MakeTagPresenter(mContext,getHeader());
    }

    @Override
    protected IView initCallBack() {
        return this;
    }

    @Override
    protected void initDate() {
        mTitle_tv.setText("打标签");
        // The cast is unchecked, so the caller must have put a Serializable Map<String,String>
        // under "msg".
        infoMap = (Map<String, String>) getIntent().getSerializableExtra("msg");
        mBack_title.setOnClickListener(this);
        mSubmit.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        mPresenter.getLabelList(getUserId_2());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.base_title_back:
                finish();
                break;
            case R.id.maketag_submit_layout:
                // Submitting depends on the adapter, so a tap before the label list has loaded
                // does nothing.
                if (adapter == null) return;
                String label = adapter.getLabel();
                // TextUtils.isEmpty treats both null and "" as nothing chosen, so the user is
                // prompted and no request is sent.
                if (TextUtils.isEmpty(label)){
                    ToastUtils.showToast("请选择标签");
                    return;
                }
                infoMap.put("label",label);
                mPresenter.authModify(infoMap,getUserId_2());
                break;
        }
    }

    @Override
    public void getListSuccesss(LabelListBean bean) {
        // Until this callback runs, adapter is null and submit taps return early; a second
        // successful load replaces the adapter and drops any earlier selection.
        adapter = new MakeTagAdapter(mContext, bean.getData());
        mTag_rv.setAdapter(adapter);
    }

    @Override
    public void authModifySuccess() {
        // Subscribers are notified of the status change before the review screen is started.
        EventBus.getDefault().post(new UserStarusEvent("1000"));
        StartActivityUtil.startWaitReview(mContext);
    }

}
