/*
 * Stateless static UI helpers: dp and sp to pixel conversion, screen width, hiding the soft
 * keyboard and hiding a TabLayout indicator.
 */
package com.cn.lanberen.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class CommentUtils {

    /**
     * Uses the system display metrics rather than a Context's; adding 0.5 before the int cast
     * rounds to nearest, e.g. 10 dp at density 2.625 gives 26.25 + 0.5, cast to 26.
     */
    public static int dp2px(float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics()) + 0.5f);
    }

    /**
     * Same rounding as dp2px, but the sp unit is scaled by the system font scale as well as
     * density.
     */
    public static int sp2px(float sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics()) + 0.5f);
    }

    public static int getPhoneWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Hides the soft keyboard of the focused view, if any.
     */
    public static void closeBoardIfShow(Activity activity) {
        if (activity == null) return;
        View focus = activity.getCurrentFocus();
        // With no focused view the decor view's window token is used, so the keyboard can still be
        // hidden.
        if (focus == null) focus = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 sets no hide condition, so the keyboard is hidden even if it was shown
        // explicitly.
        if (imm != null) imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    /**
     * The tabs draw their own bottom line, so the TabLayout indicator is hidden.
     */
    public static void setTabLine(TabLayout tabLayout) {
        tabLayout.setSelectedTabIndicatorHeight(0);
    }
}
