/*
 * Builds the intents for the app's screens and starts them through two helpers. start serves
 * ordinary screens and adds a new-task flag only when the context is not an activity. startAlone
 * serves entry screens and empties the task first. Maps and lists are copied into HashMap and
 * ArrayList so they travel as Serializable extras. Most screens read their main argument under
 * AppContast.PAGE_DATE, and the others use "msg", "data", "position" and "objectId".
 */
package com.cn.lanberen.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.cn.lanberen.activity.activities.ActivityH5Activity;
import com.cn.lanberen.activity.main.PicViewActivity;
import com.cn.lanberen.activity.main.PlayVideoActivity;
import com.cn.lanberen.activity.main.ReportReasonActivity;
import com.cn.lanberen.activity.main.TMainActivity;
import com.cn.lanberen.activity.mine.UserHomeActivity;
import com.cn.lanberen.constant.AppContast;
import com.cn.lanberen.model.FollowBaseBean;
import com.cn.lanberen.model.message.IntegralResult;
import com.cn.lanberen.view.activity.authentication.AuthWorkActivity;
import com.cn.lanberen.view.activity.authentication.AuthenticationIdCardActivity;
import com.cn.lanberen.view.activity.authentication.MakeTagActivity;
import com.cn.lanberen.view.activity.authentication.WaitreviewActivity;
import com.cn.lanberen.view.activity.guide.WelcomeActivity;
import com.cn.lanberen.view.activity.inviction.InVicationCodeActivity;
import com.cn.lanberen.view.activity.login.BindMobileActivity;
import com.cn.lanberen.view.activity.login.LoginIndexActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Starts the app's screens with the extras each one reads.
 */
public class StartActivityUtil {
    /** The customer-service hotline. */
    public static final String HOTLINE = "000-00000000";

    private static void start(Context ctx, Intent intent) {
        // Android needs FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-activity
        // context such as the application or a service. From an activity, the new screen joins the
        // caller's task.
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }

    /** Opens a screen as the only one of the task (intro, splash, login and main never come back on Back). */
    private static void startAlone(Context ctx, Intent intent) {
        // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK, so both
        // are added whatever kind of context is passed.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ctx.startActivity(intent);
    }

    public static void startWelCome(Context ctx) {
        startAlone(ctx, new Intent(ctx, WelcomeActivity.class));
    }

    public static void startLoginIndex(Context ctx) {
        startAlone(ctx, new Intent(ctx, LoginIndexActivity.class));
    }

    public static void startBindMobile(Context ctx, Map<String, String> infoMap) {
        // The copy makes the extra a HashMap, which is Serializable, whatever Map type the caller
        // passed. A null map fails here with a NullPointerException.
        start(ctx, new Intent(ctx, BindMobileActivity.class).putExtra("msg", new HashMap<>(infoMap)));
    }

    public static void startMainActivity(Context ctx, IntegralResult.IntegralBase.Integral integral) {
        Intent intent = new Intent(ctx, TMainActivity.class);
        // With no integral the extra is left out entirely, so the main screen finds no PAGE_DATE
        // value rather than a null one.
        if (integral != null) {
            intent.putExtra(AppContast.PAGE_DATE, integral);
        }
        startAlone(ctx, intent);
    }

    public static void startAuthenticationIdCard(Context ctx, String from) {
        start(ctx, new Intent(ctx, AuthenticationIdCardActivity.class).putExtra(AppContast.PAGE_DATE, from));
    }

    public static void startAuthWorkActivity(Context ctx, Map<String, String> map) {
        start(ctx, new Intent(ctx, AuthWorkActivity.class).putExtra("msg", new HashMap<>(map)));
    }

    public static void startMakeTagActivity(Context ctx, Map<String, String> map) {
        start(ctx, new Intent(ctx, MakeTagActivity.class).putExtra("msg", new HashMap<>(map)));
    }

    public static void startWaitReview(Context ctx) {
        start(ctx, new Intent(ctx, WaitreviewActivity.class));
    }

    public static void startInVicationCode(Context ctx) {
        start(ctx, new Intent(ctx, InVicationCodeActivity.class));
    }

    public static void startUserHome(Context ctx, String userId) {
        start(ctx, new Intent(ctx, UserHomeActivity.class).putExtra(AppContast.PAGE_DATE, userId));
    }

    public static void startPlayVideo(Context ctx, FollowBaseBean.FollowBean.FollowItem item) {
        start(ctx, new Intent(ctx, PlayVideoActivity.class).putExtra("data", item));
    }

    /** The full-screen pictures of a feed, opened at the tapped one. */
    public static void startPicView(Context ctx, List<String> images, int position) {
        // position is the index in images of the picture shown first. The copy is an ArrayList so
        // the list goes as a Serializable extra.
        start(ctx, new Intent(ctx, PicViewActivity.class)
                .putExtra(AppContast.PAGE_DATE, new ArrayList<>(images)).putExtra("position", position));
    }

    /** The report reasons for a feed; a reason then opens ReportContentActivity. */
    public static void startReport(Context ctx, String objectId) {
        start(ctx, new Intent(ctx, ReportReasonActivity.class).putExtra("objectId", objectId));
    }

    /** An H5 page: a full link, or a path that ActivityH5Activity puts BASE_H5 before. */
    public static void startActivityH5(Context ctx, String url, int from) {
        // url goes under PAGE_DATE and from under PAGE_FROM. startFlightH5 always passes 2 for
        // from.
        start(ctx, new Intent(ctx, ActivityH5Activity.class)
                .putExtra(AppContast.PAGE_DATE, url).putExtra(AppContast.PAGE_FROM, from));
    }

    /** The flight service page, in ActivityH5Activity with its flight title. */
    public static void startFlightH5(Context ctx, String url) {
        startActivityH5(ctx, url, 2);
    }

    public static void startCallPhone(Context ctx) {
        // ACTION_DIAL only opens the dialer with HOTLINE filled in, so the user still places the
        // call and no call permission is needed.
        start(ctx, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + HOTLINE)));
    }
}
