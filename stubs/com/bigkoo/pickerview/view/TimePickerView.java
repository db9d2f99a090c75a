package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Stand-in for Android-PickerView's TimePickerView (not served): a bottom Dialog showing the custom
 * layout, whose view with id "timepicker" must be a DatePicker (spinner mode). The range is clamped
 * to 1900-01-01 .. 2100-12-31, the range the framework DatePicker is built for.
 */
public class TimePickerView {

    private final TimePickerBuilder builder;
    private final Dialog dialog;
    private final View root;
    private final DatePicker picker;

    public TimePickerView(TimePickerBuilder builder) {
        this.builder = builder;
        dialog = new Dialog(builder.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        root = View.inflate(builder.context, builder.layoutRes, null);
        picker = root.findViewById(builder.context.getResources()
                .getIdentifier("timepicker", "id", builder.context.getPackageName()));

        long min = new GregorianCalendar(1900, 0, 1).getTimeInMillis();
        long max = new GregorianCalendar(2100, 11, 31).getTimeInMillis();
        if (builder.startDate != null) min = Math.max(min, builder.startDate.getTimeInMillis());
        if (builder.endDate != null) max = Math.min(max, builder.endDate.getTimeInMillis());
        picker.setMinDate(min);
        picker.setMaxDate(max);
        Calendar date = builder.date != null ? builder.date : Calendar.getInstance();
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));

        builder.customListener.customLayout(root);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Hands the picker's current date (at midnight) to the OnTimeSelectListener. */
    public void returnData() {
        Calendar c = new GregorianCalendar(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        builder.timeSelectListener.onTimeSelect(c.getTime(), root);
    }
}
