/*
 * Builds a grid of image views from a list of URLs. setList clears the old children and then adds
 * either one full-width image whose height is two thirds of its width, or rows of three equally
 * weighted square images. Each image loads through ImageLoader and reports its list index to the
 * OnItemClickListener, which is read at click time, so the listener can be set before or after
 * setList. Spacing is the 4 dp gap, used as a top margin on every row after the first and as a
 * left margin on every cell after the first in its row.
 */
package com.cn.lanberen.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cn.lanberen.utils.ImageLoader;

import java.util.List;

/**
 * Image grid of a feed item: one image is shown large, more images three to a row in square
 * cells. A tap reports the image index.
 */
public class MultiImageView extends LinearLayout {

    private static final int COLUMNS = 3;
    private OnItemClickListener onItemClickListener;
    private int gap;

    public MultiImageView(Context context) {
        this(context, null);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        gap = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setList(List<String> urls) {
        removeAllViews();
        // A null or empty list leaves the view with no children.
        if (urls == null || urls.isEmpty()) {
            return;
        }
        if (urls.size() == 1) {
            // Ratio 2/3: at a width of 900 px the single image is 600 px tall.
            addView(createImage(urls.get(0), 0, 2f / 3), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            return;
        }
        LinearLayout row = null;
        for (int i = 0; i < urls.size(); i++) {
            // A new row starts at indexes 0, 3, 6 and so on; row is set before first use because
            // index 0 always creates one.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                LayoutParams rowLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                rowLp.topMargin = i == 0 ? 0 : gap;
                addView(row, rowLp);
            }
            // Width 0 with weight 1 splits the row evenly between its three cells.
            row.addView(createImage(urls.get(i), i, 1f), cellParams(i % COLUMNS));
        }
        // Empty cells keep the last row's images the same width as the others.
        for (int i = urls.size(); i % COLUMNS != 0; i++) {
            // For 5 URLs this runs once, with i = 5, and adds one blank cell in column 2; for 6
            // URLs it does not run.
            row.addView(new View(getContext()), cellParams(i % COLUMNS));
        }
    }

    private LayoutParams cellParams(int column) {
        LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        lp.leftMargin = column == 0 ? 0 : gap;
        return lp;
    }

    private ImageView createImage(String url, final int position, float ratio) {
        // With ratio 1, the height of each cell equals the width the row gives it.
        ImageView imageView = new RatioImageView(getContext(), ratio);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured separately for each image, so the listener receives that
                // image's index in urls.
                if (onItemClickListener != null) onItemClickListener.onItemClick(v, position);
            }
        });
        ImageLoader.getInstance().load(imageView, url);
        return imageView;
    }

    /**
     * ImageView whose height is its width times the ratio.
     */
    private static class RatioImageView extends ImageView {
        private final float ratio;

        RatioImageView(Context context, float ratio) {
            super(context);
            this.ratio = ratio;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Only the parent's width is used and the height spec is ignored, so the height
            // follows the width even under WRAP_CONTENT.
            int width = MeasureSpec.getSize(widthMeasureSpec);
            setMeasuredDimension(width, (int) (width * ratio));
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
