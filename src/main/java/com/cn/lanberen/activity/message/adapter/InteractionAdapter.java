/*
 * Fills each interaction or fan notice row: the sender's avatar through ImageLoader.loadHeader,
 * then title, time and content text. Rows are recycled through ListViewHolder, so each call sets
 * every field, and the content view's visibility is set both ways rather than left from an earlier
 * item.
 */
package com.cn.lanberen.activity.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cn.lanberen.R;
import com.cn.lanberen.activity.base.CommonAdapter;
import com.cn.lanberen.activity.base.ListViewHolder;
import com.cn.lanberen.model.message.MessageResult;
import com.cn.lanberen.utils.ImageLoader;

import java.util.List;

/**
 * Interaction and fan notices: the sender's avatar, the title, the content (when any) and the time.
 */
public class InteractionAdapter extends CommonAdapter<MessageResult.MessageBase.MessageBean> {

    public InteractionAdapter(Context context, List<MessageResult.MessageBase.MessageBean> data) {
        super(context, data, R.layout.item_msg_interaction);
    }

    @Override
    public void convert(ListViewHolder holder, MessageResult.MessageBase.MessageBean item, int pos) {
        // The ImageView type for getView is inferred from loadHeader's parameter.
        ImageLoader.getInstance().loadHeader(holder.getView(R.id.iv_msg_header), item.getHead_url());
        ((TextView) holder.getView(R.id.tv_msg_title)).setText(item.getTitle());
        ((TextView) holder.getView(R.id.tv_msg_time)).setText(item.getCreated_at());
        TextView tvContent = holder.getView(R.id.tv_msg_content);
        tvContent.setText(item.getContent());
        // A recycled row may have been hidden for an earlier item, so visibility is reset each
        // time; null or empty content hides the view, any other text shows it.
        tvContent.setVisibility(TextUtils.isEmpty(item.getContent()) ? View.GONE : View.VISIBLE);
    }
}
