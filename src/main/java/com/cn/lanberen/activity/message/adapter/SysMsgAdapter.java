/*
 * Fills system notice rows and forwards taps on the contact link to the one listener set through
 * setListener. The listener field is read when the tap happens, not when the row is bound, so
 * setting or replacing it later still applies to rows already shown.
 */
package com.cn.lanberen.activity.message.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cn.lanberen.R;
import com.cn.lanberen.activity.base.CommonAdapter;
import com.cn.lanberen.activity.base.ListViewHolder;
import com.cn.lanberen.model.message.MessageResult;

import java.util.List;

/**
 * System notices: title, content and time, with a "联系客服" link that calls the listener.
 */
public class SysMsgAdapter extends CommonAdapter<MessageResult.MessageBase.MessageBean> {

    private OnSysClickListener listener;

    public SysMsgAdapter(Context context, List<MessageResult.MessageBase.MessageBean> data) {
        super(context, data, R.layout.item_msg_sys);
    }

    public void setListener(OnSysClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(ListViewHolder holder, MessageResult.MessageBase.MessageBean item, int pos) {
        ((TextView) holder.getView(R.id.tv_sys_title)).setText(item.getTitle());
        ((TextView) holder.getView(R.id.tv_sys_content)).setText(item.getContent());
        ((TextView) holder.getView(R.id.tv_sys_time)).setText(item.getCreated_at());
        // A new click listener replaces the old one each time a recycled row is bound; it ignores
        // the item, so every row's link calls the same onSysClick.
        holder.getView(R.id.tv_sys_contact).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap does nothing.
                if (listener != null) listener.onSysClick();
            }
        });
    }

    /**
     * onSysClick takes no argument, so the handler cannot tell which notice was tapped.
     */
    public interface OnSysClickListener {
        void onSysClick();
    }
}
