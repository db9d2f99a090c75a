/*
 * Shows a list of integral entries for the current user. initPresenter builds an IntegralPresenter
 * from the user id and header supplied by the base activity. initDate wires the list to its
 * adapter and asks the presenter to load. The presenter reports back through success, which
 * appends the returned entries.
 */
package com.cn.lanberen.activity.mine;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.cn.lanberen.R;
import com.cn.lanberen.activity.base.BaseActivity;
import com.cn.lanberen.activity.mine.adapter.IntegralAdapter;
import com.cn.lanberen.activity.mine.presenter.IntegralPresenter;
import com.cn.lanberen.activity.mine.view.IIntegralView;
import com.cn.lanberen.model.message.IntegralResult;
import com.cn.lanberen.view.Base.IView;

import java.util.ArrayList;
import java.util.List;

public class IntegralDetailActivity extends BaseActivity<IntegralPresenter> implements IIntegralView {
    @BindView(R.id.mylist)
    ListView mylist;
    private IntegralAdapter adapter;
    private List<IntegralResult.IntegralBase.Integral> data;

    @Override
    protected void onLayout() {
        setBody(R.layout.activity_integral_detail);
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected IntegralPresenter initPresenter() {
        return new IntegralPresenter(getContext(), getUserId_2(), getHeader());
    }

    @Override
    protected IView initCallBack() {
        return this;
    }

    @Override
    protected void initDate() {
        data = new ArrayList<>();
        adapter = new IntegralAdapter(this, data);
        mylist.setAdapter(adapter);
        // The load starts only after data and the adapter exist, since success writes into that
        // list.
        mPresenter.getIntegral();
    }

    @Override
    protected void initView() {
        setTitle("积分明细");
        // The right title icon calls callKefu from the base activity.
        setRightIcon(R.drawable.icon_call_kefu, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callKefu();
            }
        });
    }

    @Override
    public void success(IntegralResult.IntegralBase integralBase) {
        // Entries are appended to the adapter's list and then redrawn; getList must not return
        // null, since addAll would throw.
        data.addAll(integralBase.getList());
        adapter.notifyDataSetChanged();
    }
}
