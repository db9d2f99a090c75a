/*
 * Backs an adapter view of tag choices, where each DataBean carries its own select flag, and keeps
 * to a limit of one selected tag. getView styles each row from its flag. Tapping the text toggles
 * the flag and restyles that row in place, without calling notifyDataSetChanged. getLabel reads
 * back the chosen tag's name for the caller.
 */
package com.cn.lanberen.view.adapter.authentication;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.lanberen.R;
import com.cn.lanberen.model.authentication.LabelListBean;

import java.util.List;

public class MakeTagAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Holds the caller's own list reference, so selection changes made here are stored in the
     * caller's beans.
     */
    private List<LabelListBean.DataBean> mList;

    public MakeTagAdapter(Context mContext, List<LabelListBean.DataBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_maketagrv, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every bound row, recycled or new, shows its item's selection.
        boolean select = mList.get(position).isSelect();
        holder.mTv.setBackgroundResource(select ? R.drawable.bg_item_maketag_select : R.drawable.bg_item_maketag_nor);
        holder.mTv.setTextColor(mContext.getResources().getColor(select ? R.color.color_main_text : R.color.color_main_text_50));
        holder.mImage.setVisibility(select ? View.VISIBLE : View.GONE);
        holder.mTv.setText(mList.get(position).getName());
        // The listener is replaced on every bind, so a recycled row always toggles the position it
        // is showing now.
        final ViewHolder finalHolder = holder;
        holder.mTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Counts the selected beans across the whole list, not only the rows on screen.
                int number = 0;
                for (LabelListBean.DataBean mBean : mList) {
                    if (mBean.isSelect()) {
                        number++;
                    }
                }

                // When one tag is already chosen, tapping a different, unselected tag is refused
                // with a toast, while tapping the chosen tag still clears it. Example: A is
                // selected and B is not. Tapping B gives number 1 with B unselected, so the toast
                // shows. Tapping A skips this branch and deselects A.
                if (number >= 1 && !mList.get(position).isSelect()) {
                    Toast.makeText(mContext, "最多选择1个标签", Toast.LENGTH_SHORT).show();
                } else {
                    if (mList.get(position).isSelect()) {
                        finalHolder.mTv.setBackgroundResource(R.drawable.bg_item_maketag_nor);
                        finalHolder.mTv.setTextColor(mContext.getResources().getColor(R.color
                                .color_main_text_50));
                        finalHolder.mImage.setVisibility(View.INVISIBLE);
                        mList.get(position).setSelect(false);
                    } else {
                        finalHolder.mTv.setBackgroundResource(R.drawable.bg_item_maketag_select);
                        finalHolder.mTv.setTextColor(mContext.getResources().getColor(R.color
                                .color_main_text));
                        finalHolder.mImage.setVisibility(View.VISIBLE);
                        mList.get(position).setSelect(true);
                    }
                }


            }
        });

        return convertView;
    }

    public class ViewHolder {

        private TextView mTv;
        private ImageView mImage;

        public ViewHolder(View itemView) {
            mTv = itemView.findViewById(R.id.item_maketagrv_tv);
            mImage = itemView.findViewById(R.id.item_maketagrv_img);
        }
    }

    /**
     * Returns the name of the last selected bean in list order, or "" when none is selected.
     */
    public String getLabel() {
        String label = "";
        for (LabelListBean.DataBean mBean : mList) {
            if (mBean.isSelect()) {
                label = mBean.getName();
            }
        }

        return label;

    }

}
