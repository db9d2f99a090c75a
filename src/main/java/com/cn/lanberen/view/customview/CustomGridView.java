/*
 * Overrides only the height measurement and leaves width and scrolling to GridView.
 */
package com.cn.lanberen.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView that shows all its cells (for use inside a ScrollView).
 */
public class CustomGridView extends GridView {

    public CustomGridView(Context context) {
        super(context);
    }

    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is a huge size that still fits in the size bits of a MeasureSpec
        // without touching the mode bits. With AT_MOST, GridView sizes itself to all rows instead
        // of only one, as it would under the UNSPECIFIED height a ScrollView gives.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
