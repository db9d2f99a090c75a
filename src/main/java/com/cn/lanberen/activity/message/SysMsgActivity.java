/*
 * Lists system notices, fetched from MsgPresenter with message type "1", in a ListView backed by
 * SysMsgAdapter. A click reported through OnSysClickListener opens a ContactFragment dialog, and
 * tv_sys_empty is set as the list's empty view.
 */
package com.cn.lanberen.activity.message;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.cn.lanberen.R;
import com.cn.lanberen.activity.base.BaseActivity;
import com.cn.lanberen.activity.message.adapter.SysMsgAdapter;
import com.cn.lanberen.activity.message.presenter.MsgPresenter;
import com.cn.lanberen.activity.message.view.IMsgView;
import com.cn.lanberen.model.message.MessageResult;
import com.cn.lanberen.view.Base.IView;
import com.cn.lanberen.view.customview.dialog.ContactFragment;

import java.util.ArrayList;
import java.util.List;

public class SysMsgActivity extends BaseActivity<MsgPresenter> implements IMsgView {

    @BindView(R.id.mylist)
    ListView mylist;
    @BindView(R.id.tv_sys_null)
    TextView tv_sys_empty;
    private List<MessageResult.MessageBase.MessageBean> data;
    private SysMsgAdapter adapter;

    @Override
    protected void onLayout() {
        setBody(R.layout.activity_sys_msg_detail);
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected MsgPresenter initPresenter() {
        return new MsgPresenter(getContext(), getUserId_2(), getHeader());
    }

    @Override
    protected IView initCallBack() {
        return this;
    }


    @Override
    protected void initDate() {
        data = new ArrayList<>();
        adapter = new SysMsgAdapter(this, data);
        // The listener gets no row argument, so every click opens the same dialog, added under the
        // fragment tag "tel".
        adapter.setListener(new SysMsgAdapter.OnSysClickListener() {
            @Override
            public void onSysClick() {
                ContactFragment attentionDialog = new ContactFragment();
                attentionDialog.show(getSupportFragmentManager(), "tel");
            }
        });


        mylist.setAdapter(adapter);
        // An empty View is added as a list header, so ListView item positions are offset by one
        // from adapter positions.
        mylist.addHeaderView(new View(this));
        mylist.setEmptyView(tv_sys_empty);

        // Type "1" requests system messages; results arrive in loadDataSuccess.
        mPresenter.loadData("1");

    }

    @Override
    protected void initView() {
        setTitle("系统通知");
    }

    @Override
    public void loadDataSuccess(MessageResult.MessageBase messageBase) {
        // Appends in place so the adapter, which holds data, sees the new rows; a null list from
        // getList() would throw here.
        data.addAll(messageBase.getList());
        adapter.notifyDataSetChanged();

    }
}
