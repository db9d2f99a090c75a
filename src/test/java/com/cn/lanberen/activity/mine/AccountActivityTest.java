/*
 * Robolectric test for the account screen: the balance it shows, the pages its links start, the
 * integral history, and the dial prompt. follow() turns each tap into a real activity built from
 * the started intent, so the returned screen can be type-checked or used further.
 */
package com.cn.lanberen.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.cn.lanberen.AppTestSupport;
import com.cn.lanberen.R;
import com.cn.lanberen.constant.AppContast;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class AccountActivityTest extends AppTestSupport {

    /** Taps a link of the account screen and opens the page it starts. */
    private static Activity follow(Activity account, int link) {
        account.findViewById(link).performClick();
        // Idling lets the click's start request reach the shadow before nextStarted() reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = nextStarted();
        // The target class comes from the started intent itself, and that same intent is passed to
        // the new activity so it sees the extras.
        return Robolectric.buildActivity((Class<? extends Activity>) shadowOf(next).getIntentClass(), next).setup().get();
    }

    @Test
    public void accountShowsBalanceAndLinksToItsPages() throws Exception {
        signIn("10001");
        backend.state.addIntegral("10001", 20, "首次登录");
        backend.state.addIntegral("10001", 5, "签到");
        // The balance extra and the two backend entries agree, 20 + 5 = 25.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountActivity.class).putExtra(AppContast.PAGE_DATE, "25");
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class, intent).setup().get();
        assertEquals("25", account.tvJifen.getText().toString());
        assertTrue(follow(account, R.id.tv_see_guize) instanceof IntegralInstruActivity);
        assertTrue(follow(account, R.id.tv_mingxi) instanceof AccountDetailActivity);
        assertTrue(follow(account, R.id.tv_recharge) instanceof RechargeActivity);
        assertTrue(follow(account, R.id.tv_tixian) instanceof WithDrawalActivity);

        IntegralDetailActivity history = (IntegralDetailActivity) follow(account, R.id.tv_jifen_mingxi);
        // One row per integral entry, and the rows show the newest first: the +5 sign-in entry at
        // row 0.
        waitUntil(() -> history.mylist.getChildCount() == 2);
        TextView amount = history.mylist.getChildAt(0).findViewById(R.id.tv_integral_amount);
        assertEquals("+5", amount.getText().toString());
        assertEquals("签到", ((TextView) history.mylist.getChildAt(0).findViewById(R.id.tv_integral_content)).getText().toString());

        history.findViewById(R.id.iv_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_base_positive).performClick();
        // Confirming the dialog starts an ACTION_DIAL intent for the fixed number; no call is
        // placed.
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:000-00000000", dial.getDataString());
    }
}
