/*
 * City list adapter. CommonAdapter inflates the shared item_area layout for each row, and convert
 * writes the city's name into tv_area_name. CountryAdapter uses the same layout and the same text
 * view.
 */
package com.cn.lanberen.adapter;

import android.content.Context;
import android.widget.TextView;

import com.cn.lanberen.R;
import com.cn.lanberen.activity.base.CommonAdapter;
import com.cn.lanberen.activity.base.ListViewHolder;
import com.cn.lanberen.model.area.CityResult;

import java.util.List;

/**
 * City picker rows: one name each.
 */
public class CityAdapter extends CommonAdapter<CityResult.City> {

    public CityAdapter(Context context, List<CityResult.City> data) {
        super(context, data, R.layout.item_area);
    }

    @Override
    public void convert(ListViewHolder holder, CityResult.City item, int pos) {
        ((TextView) holder.getView(R.id.tv_area_name)).setText(item.getName());
    }
}
