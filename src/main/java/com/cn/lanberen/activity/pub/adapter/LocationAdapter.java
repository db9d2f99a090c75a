/*
 * Fills nearby-place rows from AMap search results. CommonAdapter inflates item_location for each
 * row, and convert writes the PoiItem's title and snippet into the row's two text views. Each row
 * depends only on its own item.
 */
package com.cn.lanberen.activity.pub.adapter;

import android.content.Context;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.cn.lanberen.R;
import com.cn.lanberen.activity.base.CommonAdapter;
import com.cn.lanberen.activity.base.ListViewHolder;

import java.util.List;

/**
 * Nearby places: one row per POI with its title and its address line.
 */
public class LocationAdapter extends CommonAdapter<PoiItem> {

    public LocationAdapter(Context context, List<PoiItem> data) {
        super(context, data, R.layout.item_location);
    }

    @Override
    public void convert(ListViewHolder holder, PoiItem item, int pos) {
        ((TextView) holder.getView(R.id.tv_location_title)).setText(item.getTitle());
        ((TextView) holder.getView(R.id.tv_location_snippet)).setText(item.getSnippet());
    }
}
