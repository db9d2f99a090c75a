/*
 * Shows the hotline number from StartActivityUtil.HOTLINE in a bottom sheet that uses the
 * transparent bottom-sheet style. The call row hands off to StartActivityUtil.startCallPhone and
 * then closes the sheet, while the cancel row only closes it.
 */
package com.cn.lanberen.view.customview.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.lanberen.R;
import com.cn.lanberen.utils.StartActivityUtil;

/**
 * Bottom sheet with the customer-service hotline: a call button (opens the dialer) and cancel.
 */
public class ContactFragment extends BottomSheetDialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Only the theme differs from a default BottomSheetDialog; the view returned by
        // onCreateView becomes the sheet's content.
        return new BottomSheetDialog(getContext(), R.style.TransparentBottomSheetStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated against container without attaching it, because the fragment adds the returned
        // view to the dialog itself.
        View view = inflater.inflate(R.layout.dialog_contact, container, false);
        ((TextView) view.findViewById(R.id.tv_contact_phone)).setText("客服热线：" + StartActivityUtil.HOTLINE);
        view.findViewById(R.id.tv_contact_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityUtil.startCallPhone(getContext());
                // The sheet closes right after the call screen is requested.
                dismiss();
            }
        });
        view.findViewById(R.id.tv_contact_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
