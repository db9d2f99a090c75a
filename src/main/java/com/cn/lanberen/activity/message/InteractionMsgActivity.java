/*
 * Shows interaction notices in two lists on the shared message-detail layout. The upper list is
 * filled from a message list passed in the launching intent under AppContast.PAGE_DATE. The lower
 * list is filled from MsgPresenter with message type "2", and that result arrives in
 * loadDataSuccess. Each list has its own backing ArrayList and InteractionAdapter.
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
import com.cn.lanberen.constant.AppContast;
import com.cn.lanberen.model.message.MessageResult;
import com.cn.lanberen.view.Base.IView;
import com.cn.lanberen.view.customview.CustomListView;

import java.util.ArrayList;
import java.util.List;

public class InteractionMsgActivity extends BaseActivity<MsgPresenter> implements IMsgView {

    @BindView(R.id.tv_new_attention)
    TextView tvNewAttention;
    @BindView(R.id.newList)
    CustomListView newList;
    @BindView(R.id.tv_all_attention)
    TextView tvAllAttention;
    @BindView(R.id.mylist)
    CustomListView mylist;
    private InteractionAdapter adapter;
    /**
     * data backs the lower list and newData the upper one; both are filled in place so their
     * adapters see additions.
     */
    private List<MessageResult.MessageBase.MessageBean> data;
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
        data = new ArrayList<>();
        newAdapter = new InteractionAdapter(this, newData);
        newList.setAdapter(newAdapter);
        adapter = new InteractionAdapter(this, data);

        // The extra is cast to a list of MessageBean without a check; a missing extra yields null
        // and takes the else branch.
        List<MessageResult.MessageBase.MessageBean> list =
                (List<MessageResult.MessageBase.MessageBean>) getIntent()
                        .getSerializableExtra(AppContast.PAGE_DATE);
        if (list != null && list.size() > 0) {
            newData.addAll(list);
            newAdapter.notifyDataSetChanged();
        } else {
            // With nothing passed in, the upper heading and list are hidden so only the loaded
            // list shows.
            tvNewAttention.setVisibility(View.GONE);
            newList.setVisibility(View.GONE);
        }
        mylist.setAdapter(adapter);

        // Type "2" requests interaction messages for the lower list.
        mPresenter.loadData("2");

    }

    @Override
    protected void initView() {
        setTitle("互动通知");

    }

    @Override
    public void loadDataSuccess(MessageResult.MessageBase messageBase) {
        // Appends the loaded items, so repeated calls accumulate; getList() must not be null here
        // because addAll is called on it directly.
        data.addAll(messageBase.getList());
        adapter.notifyDataSetChanged();
        // The lower heading is hidden when nothing has accumulated after the append, e.g. an empty
        // response on the first load.
        if (data == null || data.size() == 0) {
            tvAllAttention.setVisibility(View.GONE);
        }
    }
}
