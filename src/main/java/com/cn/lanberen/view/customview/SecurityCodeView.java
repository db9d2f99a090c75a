/*
 * Shows a code being typed as six separate boxes. The constructor builds a row of six bordered
 * TextViews and lays an EditText over it at the same 48 dp height, with invisible text and no
 * cursor, so taps and keyboard input go to the EditText. Every text change runs showCode, which
 * copies one character into each box and notifies the two optional listeners. lastLength carries
 * the previous length between calls, so showCode can tell a deletion from an addition.
 */
package com.cn.lanberen.view.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Code entry: a row of digit boxes with a transparent EditText over them that takes the input.
 */
public class SecurityCodeView extends RelativeLayout {

    /**
     * Sets the box count, the array size and the input length limit, which keeps the three equal.
     */
    private static final int CODE_LENGTH = 6;
    private EditText editText;
    private TextView[] boxes = new TextView[CODE_LENGTH];
    private EditChangeListener editChangeListener;
    private InputCompleteListener inputCompleteListener;
    /**
     * Text length at the previous showCode call; it starts at 0 to match the empty EditText.
     */
    private int lastLength = 0;

    public SecurityCodeView(Context context) {
        this(context, null);
    }

    public SecurityCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(Color.BLACK);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setStroke((int) density, Color.parseColor("#CCCCCC"));
            bg.setCornerRadius(4 * density);
            box.setBackgroundDrawable(bg);
            // Width 0 with weight 1 shares the row equally between the boxes, with 8 dp left
            // margins between them.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, (int) (48 * density), 1);
            lp.leftMargin = i == 0 ? 0 : (int) (8 * density);
            row.addView(box, lp);
            boxes[i] = box;
        }
        // The row is added before the EditText, so the EditText is drawn above the boxes and
        // receives touches first.
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter caps input at six characters, so showCode never sees a longer string.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        // Transparent text, no background and no cursor leave only the boxes visible; long-press
        // on the hidden field is also turned off.
        editText.setTextColor(Color.TRANSPARENT);
        editText.setBackgroundDrawable(null);
        editText.setCursorVisible(false);
        editText.setLongClickable(false);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCode(s.toString());
            }
        });
        // With zero padding, the field's 48 dp height lines up with the boxes.
        editText.setPadding(0, 0, 0, 0);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (48 * density)));
    }

    private void showCode(String code) {
        for (int i = 0; i < CODE_LENGTH; i++) {
            // Boxes past the text's length are cleared, so deleting from 4 characters to 3 empties
            // the fourth box.
            boxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
        }
        // Reports true while any character is present and false once the field is empty.
        if (editChangeListener != null) editChangeListener.editListener(code.length() > 0);
        if (inputCompleteListener != null) {
            // A deletion is checked before completion: going from 6 characters to 5 calls
            // deleteContent(true), and going from 5 to 6 calls inputComplete. A change that keeps
            // the length at 6 calls inputComplete again.
            if (code.length() < lastLength) {
                inputCompleteListener.deleteContent(true);
            } else if (code.length() == CODE_LENGTH) {
                inputCompleteListener.inputComplete();
            }
        }
        // Updated even when no listener is set, so a listener added later compares against the
        // real previous length.
        lastLength = code.length();
    }

    public void setEditChangelistener(EditChangeListener editChangeListener) {
        this.editChangeListener = editChangeListener;
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    public String getEditContent() {
        return editText.getText().toString();
    }

    public void clearEditText() {
        // Runs through the text watcher just as typing does, so the boxes clear and deleteContent
        // fires if the field had text and a listener is set.
        editText.setText("");
    }

    public interface EditChangeListener {
        void editListener(boolean isEdit);
    }

    public interface InputCompleteListener {
        void inputComplete();

        void deleteContent(boolean isDelete);
    }
}
