/*
 * Country list adapter. CommonAdapter inflates the shared item_area layout for each row, and
 * convert writes the country's name into tv_area_name, exactly as CityAdapter does for cities.
 */
package com.cn.lanberen.adapter;

import android.content.Context;
import android.widget.TextView;

import com.cn.lanberen.R;
import com.cn.lanberen.activity.base.CommonAdapter;
import com.cn.lanberen.activity.base.ListViewHolder;
import com.cn.lanberen.model.area.CountryResult;

import java.util.List;

/**
 * Country picker rows: one name each.
 */
public class CountryAdapter extends CommonAdapter<CountryResult.Country> {

    public CountryAdapter(Context context, List<CountryResult.Country> data) {
        super(context, data, R.layout.item_area);
    }

    @Override
    public void convert(ListViewHolder holder, CountryResult.Country item, int pos) {
        ((TextView) holder.getView(R.id.tv_area_name)).setText(item.getName());
    }
}
