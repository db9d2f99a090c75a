/*
 * Shows fan messages, fetched from MsgPresenter with message type "3", in a single list. It reuses
 * the shared message-detail layout, hides the second list and both headings during setup, and
 * reveals the first heading only once messages arrive.
 */
package com.cn.lanberen.activity.message;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cn.lanberen.R;
import com.cn.lanberen.activity.base.BaseActivity;
import com.cn.lanberen.activity.message.adapter.InteractionAdapter;
import com.cn.lanberen.activity.message.presenter.MsgPresenter;
import com.cn.lanberen.activity.message.view.IMsgView;
import com.cn.lanberen.model.message.MessageResult;
import com.cn.lanberen.view.Base.IView;
import com.cn.lanberen.view.customview.CustomListView;

import java.util.ArrayList;
import java.util.List;

public class FansMsgActivity extends BaseActivity<MsgPresenter> implements IMsgView {
    @BindView(R.id.tv_new_attention)
    TextView tvNewAttention;
    @BindView(R.id.newList)
    CustomListView newList;
    @BindView(R.id.tv_all_attention)
    TextView tvAllAttention;
    @BindView(R.id.mylist)
    CustomListView mylist;
    /**
     * Backing list shared with newAdapter; loadDataSuccess appends to it in place so the adapter
     * sees the change.
     */
    private List<MessageResult.MessageBase.MessageBean> newData;
    private InteractionAdapter newAdapter;

    @Override
    protected void onLayout() {
        setBody(R.layout.activity_message_detail);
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
        newData = new ArrayList<>();

        newAdapter = new InteractionAdapter(this, newData);
        newList.setAdapter(newAdapter);
        // Type "3" selects fan messages; the result arrives later in loadDataSuccess.
        mPresenter.loadData("3");
    }

    @Override
    protected void initView() {
        setTitle("粉丝消息");
        tvNewAttention.setText("新的粉丝");
        tvNewAttention.setVisibility(View.GONE);
        newList.setVisibility(View.VISIBLE);
        // tv_null_data is shown by the list while the adapter has no rows, for example before the
        // response arrives or when it is empty.
        newList.setEmptyView(findViewById(R.id.tv_null_data));
        mylist.setVisibility(View.GONE);
        tvAllAttention.setVisibility(View.GONE);
    }

    @Override
    public void loadDataSuccess(MessageResult.MessageBase data) {
        // Each call appends, so a second successful load would add the same items again rather
        // than replace them; an empty or null list leaves the heading hidden.
        if (data.getList() != null && data.getList().size() > 0) {
            tvNewAttention.setVisibility(View.VISIBLE);
            newData.addAll(data.getList());
        }
        // Notified even when nothing was added.
        newAdapter.notifyDataSetChanged();

    }
}
