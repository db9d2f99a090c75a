/*
 * Grid adapter for the images picked for a post. Cells 0 to data.size()-1 each show an image's
 * compressed file and a delete icon that reports its position to the listener. The list is held by
 * reference, not copied, so the host's changes to it appear once the grid is refreshed.
 */
package com.cn.lanberen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cn.lanberen.R;
import com.cn.lanberen.utils.ImageLoader;

import org.devio.takephoto.model.TImage;

import java.util.List;

/**
 * Grid of picked images, each with a delete icon, plus a trailing "+" cell at index data.size()
 * while fewer than 9 are picked (the host treats a click there as "add").
 */
public class ImageAdapter extends BaseAdapter {
    private static final int MAX = 9;
    private Context mContext;
    private List<TImage> data;
    private OnImgDeleteListener listener;

    public ImageAdapter(Context context, List<TImage> data) {
        this.mContext = context;
        this.data = data;
    }

    public void setListener(OnImgDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // For example, 3 images give 4 cells with the add cell at index 3, while 9 images give 9
        // cells and no add cell.
        return data.size() < MAX ? data.size() + 1 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no data item, so null is returned for it.
        return position < data.size() ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pub_image, parent, false);
        }
        ImageView ivImage = convertView.findViewById(R.id.iv_pub_image);
        ImageView ivDelete = convertView.findViewById(R.id.iv_pub_delete);
        // Both branches set the delete icon's visibility, because a recycled view may come from
        // the other kind of cell.
        if (position == data.size()) {
            ImageLoader.getInstance().loadPlace(ivImage, R.drawable.icon_pub_add);
            ivDelete.setVisibility(View.GONE);
        } else {
            ImageLoader.getInstance().loadPlace(ivImage, data.get(position).getCompressPath());
            ivDelete.setVisibility(View.VISIBLE);
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is fixed when the view is bound. If no listener is set, the tap
                    // does nothing.
                    if (listener != null) listener.onDeleteClick(position);
                }
            });
        }
        return convertView;
    }

    public interface OnImgDeleteListener {
        void onDeleteClick(int position);
    }
}
