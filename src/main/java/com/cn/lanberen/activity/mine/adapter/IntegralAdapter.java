/*
 * Adapter for a list of points records. CommonAdapter inflates integral_item_layout for each row
 * and calls convert to fill its three text views from one Integral item.
 */
package com.cn.lanberen.activity.mine.adapter;

import android.content.Context;
import android.widget.TextView;

import com.cn.lanberen.R;
import com.cn.lanberen.activity.base.CommonAdapter;
import com.cn.lanberen.activity.base.ListViewHolder;
import com.cn.lanberen.model.message.IntegralResult;

import java.util.List;

/**
 * One points record per row: what it was for, when, and "+amount".
 */
public class IntegralAdapter extends CommonAdapter<IntegralResult.IntegralBase.Integral> {

    public IntegralAdapter(Context context, List<IntegralResult.IntegralBase.Integral> mDatas) {
        super(context, mDatas, R.layout.integral_item_layout);
    }

    /**
     * The amount is shown as text after a plus sign, so an amount of 20 shows as +20. Content and
     * time are shown exactly as they are returned.
     */
    @Override
    public void convert(ListViewHolder holder, IntegralResult.IntegralBase.Integral item, int pos) {
        ((TextView) holder.getView(R.id.tv_integral_content)).setText(item.getContent());
        ((TextView) holder.getView(R.id.tv_integral_time)).setText(item.getCreated_at());
        ((TextView) holder.getView(R.id.tv_integral_amount)).setText("+" + item.getAmount());
    }
}
