/*
 * Drives the app through Robolectric one screen at a time. run builds each activity from an
 * intent, lets its work settle, optionally records it, then asks step for the next intent. step
 * chooses its action by the activity's simple class name and takes the next screen from the
 * intents the app started, so it depends on those names and view ids. The screen counter lives in
 * the driver, so a second run on the same driver continues the file numbering of the first.
 */
package com.cn.lanberen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.viewpagerindicator.IconTabPageIndicator;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/**
 * Follows the app from an intent through the screens it opens by itself, taking on each only the step a new user
 * takes (skip the intro, wait for the splash, sign in with the given phone and the code from the stand-in's SMS
 * outbox, look at each tab of the main screen). Optionally saves each screen as target/screens/NN-Name.png and
 * prints its visible texts.
 */
public class AppDriver {
    private final Backend backend;
    private final boolean show;
    private int screen;

    public AppDriver(Backend backend, boolean show) {
        this.backend = backend;
        this.show = show;
    }

    /** The launcher's intent, as the host starts the app. */
    public static Intent launcher() {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    /** Runs from the intent until a screen where the user would stop; returns that screen. */
    public Activity run(Intent next, String phone) throws Exception {
        Activity activity = null;
        while (next != null) {
            // setup() takes the activity through create, start and resume, so its first requests
            // are already sent before settle runs.
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            settle();
            show(activity);
            next = step(activity, phone);
        }
        // The last screen built; it is null only when the first intent was null.
        return activity;
    }

    private Intent step(Activity activity, String phone) throws Exception {
        switch (activity.getClass().getSimpleName()) {
            case "GuideActivity":
                // The intro may start the next screen by itself during setup; that intent is
                // followed and skip is not clicked.
                Intent forwarded = AppTestSupport.nextStarted();
                if (forwarded != null) return forwarded;
                activity.findViewById(R.id.guide_skip_layout).performClick();
                return AppTestSupport.nextStarted();
            case "WelcomeActivity":
                // Advances the main looper's clock one virtual second at a time for up to 10 s,
                // checking for a started screen after each step. The short real sleep lets answers
                // from OkHttp threads be posted. If nothing starts, the run ends on the splash.
                for (int i = 0; i < 10; i++) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                    Intent started = AppTestSupport.nextStarted();
                    if (started != null) return started;
                    Thread.sleep(100);
                }
                return null;
            case "LoginIndexActivity":
                // Without a phone the run stops on the login screen.
                if (phone == null) return null;
                ((TextView) activity.findViewById(R.id.login_index_moblie)).setText(phone);
                activity.findViewById(R.id.login_index_coede).performClick();
                // Waits for the backend to record the SMS sent to this number, then types that
                // code as a user would.
                AppTestSupport.waitUntil(() -> backend.state.sms.containsKey(phone));
                ((TextView) activity.findViewById(R.id.login_index_code)).setText(backend.state.sms.get(phone));
                activity.findViewById(R.id.login_index_login).performClick();
                // A one-element array holds the result, because the lambda can only assign through
                // an effectively final variable.
                Intent[] main = new Intent[1];
                AppTestSupport.waitUntil(() -> (main[0] = AppTestSupport.nextStarted()) != null);
                return main[0];
            case "TMainActivity":
                View guide = activity.findViewById(R.id.rl_guide);
                if (guide.getVisibility() == View.VISIBLE) guide.performClick();
                IconTabPageIndicator tabs = activity.findViewById(R.id.indicator);
                // Index 2 is never tapped, and the loop ends on 0, so the returned screen is back
                // on its first tab.
                for (int page : new int[]{1, 3, 4, 0}) {
                    tabs.getTabViews().get(page).performClick();
                    settle();
                    show(activity);
                }
                return null;
            default:
                return null;
        }
    }

    private static void settle() throws Exception {
        // 40 rounds of 50 ms give about 2 s of real time for network answers to arrive and run on
        // the main looper.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private void show(Activity activity) throws Exception {
        if (!show) return;
        View root = activity.getWindow().getDecorView();
        // createBitmap rejects a zero size, so a window that was never measured gives a 1x1 image
        // instead of an exception.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // The third screen, if it is a GuideActivity, is saved as 03-GuideActivity.png.
        File png = new File(dir, String.format("%02d-%s.png", ++screen, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("Screen " + screen + ": " + activity.getClass().getSimpleName() + " -> " + png.getPath());
        System.out.println("  texts: " + texts);
    }

    private static void collectTexts(View view, List<String> texts) {
        // Skips views that are not shown or are fully clipped, together with all their children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
