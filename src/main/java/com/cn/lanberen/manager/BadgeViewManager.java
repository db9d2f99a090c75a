/*
 * Adds a red pill-shaped count label to the activity's content frame and keeps it placed beside a
 * target view. initBadgeViewManager builds the label and registers a global layout listener that
 * recomputes the label's translation on each layout pass. setNum stores the count and updates
 * visibility and text. A count set before initialization is applied when the label is created.
 */
package com.cn.lanberen.manager;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cn.lanberen.utils.CommentUtils;

/**
 * A red unread count drawn over the top right of a target view (the message tab). It lives in
 * the activity's content frame and follows the target's position on every layout pass.
 */
public class BadgeViewManager {
    private static BadgeViewManager mInstance;
    private TextView badge;
    private int num;

    public static BadgeViewManager getInstance() {
        if (mInstance == null) {
            mInstance = new BadgeViewManager();
        }
        return mInstance;
    }

    public void initBadgeViewManager(Activity activity, final View target) {
        final FrameLayout content = activity.findViewById(android.R.id.content);
        badge = new TextView(activity);
        badge.setTextColor(Color.WHITE);
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        badge.setGravity(Gravity.CENTER);
        int h = CommentUtils.dp2px(16);
        badge.setMinWidth(h);
        badge.setPadding(CommentUtils.dp2px(4), 0, CommentUtils.dp2px(4), 0);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.RED);
        // A radius of half the 16dp height rounds the ends fully, giving a circle for one digit
        // and a pill for wider text.
        bg.setCornerRadius(h / 2f);
        badge.setBackground(bg);
        // TOP|LEFT places the label at the frame's origin, so the translations below act as
        // offsets from the content frame's top left corner.
        content.addView(badge, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, h, Gravity.TOP | Gravity.LEFT));
        final TextView view = badge;
        target.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int[] t = new int[2];
                int[] c = new int[2];
                target.getLocationInWindow(t);
                content.getLocationInWindow(c);
                // Converts the target's window position into content-frame coordinates, then
                // shifts right to the target's middle plus 6dp. For example, a target at window x
                // 300 with width 120 and content at x 0 gives 360 pixels plus 6dp.
                view.setTranslationX(t[0] - c[0] + target.getWidth() / 2 + CommentUtils.dp2px(6));
                view.setTranslationY(t[1] - c[1] + CommentUtils.dp2px(2));
            }
        });
        setNum(num);
    }

    /** Hidden when n <= 0, "99+" above 99. Kept for init when no badge exists yet. */
    public void setNum(int n) {
        num = n;
        if (badge == null) return;
        badge.setVisibility(n > 0 ? View.VISIBLE : View.GONE);
        badge.setText(n > 99 ? "99+" : String.valueOf(n));
    }
}
