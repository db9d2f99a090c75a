/*
 * Shows report reasons fetched by ReportPresenter: initDate calls loadData, and loadListSuccess
 * turns the answer into ReportBean objects plus the texts shown in a simple ListView. Beans and
 * texts are added in the same loop, so a tapped row's position indexes the matching bean. The
 * activity registers with EventBus in initView and unregisters in onDestroy.
 */
package com.cn.lanberen.activity.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cn.lanberen.R;
import com.cn.lanberen.activity.base.BaseActivity;
import com.cn.lanberen.activity.main.presenter.ReportPresenter;
import com.cn.lanberen.activity.main.view.IReportView;
import com.cn.lanberen.constant.AppContast;
import com.cn.lanberen.model.event.ReportEvent;
import com.cn.lanberen.model.mine.ReportBean;
import com.cn.lanberen.utils.ToastUtils;
import com.cn.lanberen.view.Base.IView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The report reasons (ReportPresenter.loadData); a reason opens ReportContentActivity for the feed in "objectId".
 * A sent report (ReportEvent) closes this list too.
 */
public class ReportReasonActivity extends BaseActivity<ReportPresenter> implements IReportView {
    private ListView lvReason;
    /**
     * Row i of the list is reasons.get(i); cleared and refilled on each successful load.
     */
    private final List<ReportBean> reasons = new ArrayList<>();

    @Override
    protected void onLayout() {
        lvReason = (ListView) setBody(R.layout.ac_report_reason_layout);
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected ReportPresenter initPresenter() {
        return new ReportPresenter(getContext(), getUserId_2(), getHeader());
    }

    @Override
    protected IView initCallBack() {
        return this;
    }

    @Override
    protected void initView() {
        setTitle("举报");
        // Needed for the @Subscribe onEvent below to receive ReportEvent; balanced by the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        lvReason.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // objectId is forwarded unchanged from this activity's own intent; PAGE_DATE
                // carries the tapped ReportBean.
                startActivity(new Intent(getContext(), ReportContentActivity.class)
                        .putExtra("objectId", getIntent().getStringExtra("objectId"))
                        .putExtra(AppContast.PAGE_DATE, reasons.get(position)));
            }
        });
    }

    @Override
    protected void initDate() {
        mPresenter.loadData();
    }

    /**
     * The whole answer as a raw map: "data" is the list of {id, content}.
     */
    @Override
    public void loadListSuccess(Map<String, String> map) {
        // Casting to the raw Map lets the list under "data" be read even though the parameter is
        // declared Map<String, String>.
        Object data = ((Map) map).get("data");
        // Anything but a list, including a missing "data", counts as failure and the server's
        // "msg" is toasted; a missing msg shows as the text "null".
        if (!(data instanceof List)) {
            ToastUtils.showToast(String.valueOf(map.get("msg")));
            return;
        }
        List<String> names = new ArrayList<>();
        reasons.clear();
        for (Object o : (List) data) {
            Map reason = (Map) o;
            // String.valueOf turns a missing id or content into the text "null" rather than
            // throwing.
            reasons.add(new ReportBean(String.valueOf(reason.get("id")), String.valueOf(reason.get("content"))));
            names.add(String.valueOf(reason.get("content")));
        }
        // A new adapter per load; for example three entries give three rows whose positions 0 to 2
        // match reasons 0 to 2.
        lvReason.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void pubReportSuccess() {
    }

    /**
     * Any ReportEvent posted while this activity is registered finishes it.
     */
    @Subscribe
    public void onEvent(ReportEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep a reference to the destroyed activity and keep
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }
}
