package com.weigan.loopview;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import java.util.List;

/**
 * Stand-in for LoopView's wheel (not served): the framework NumberPicker showing a list of strings;
 * the selected item is the picker's value (an index into the list).
 */
public class LoopView extends NumberPicker {

    public LoopView(Context context) {
        super(context);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setItems(List<String> items) {
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(items.size() - 1);
        setDisplayedValues(items.toArray(new String[0]));
    }

    public void setInitPosition(int position) {
        setValue(position);
    }

    public void setNotLoop() {
        setWrapSelectorWheel(false);
    }

    /** Text size in sp, for the wheel and its edit field. */
    @Override
    public void setTextSize(float size) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            super.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof EditText) ((EditText) child).setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    public int getSelectedItem() {
        return getValue();
    }
}
