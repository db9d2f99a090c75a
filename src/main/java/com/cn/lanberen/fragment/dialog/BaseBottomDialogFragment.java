/*
 * Shows a bottom sheet dialog built with the TransparentBottomSheetStyle theme and, once started,
 * sizes its sheet container to two thirds of the display height and expands it. onCreateDialog
 * supplies the themed dialog, and onStart does the sizing after super.onStart has run.
 */
package com.cn.lanberen.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.View;

import com.cn.lanberen.R;

/**
 * Bottom sheet on a transparent background that opens expanded at two thirds of the screen
 * height.
 */
public class BaseBottomDialogFragment extends BottomSheetDialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new BottomSheetDialog(getContext(), R.style.TransparentBottomSheetStyle);
    }

    @Override
    public void onStart() {
        super.onStart();
        View bottomSheet = getDialog().findViewById(R.id.design_bottom_sheet);
        // Null when the dialog layout holds no view with this id; the sheet then keeps its default
        // size and state.
        if (bottomSheet != null) {
            // Multiplication runs before the integer division, so a 1920-pixel display gives 1280
            // and a 1000-pixel one gives 666.
            int height = getResources().getDisplayMetrics().heightPixels * 2 / 3;
            bottomSheet.getLayoutParams().height = height;
            bottomSheet.requestLayout();
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setPeekHeight(height);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
