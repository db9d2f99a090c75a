package com.cn.lanberen;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: launches the manifest's launcher activity as the host does, against the backend stand-in, and follows
 * the screens the app opens (AppDriver), signing in with the phone given as -Dphone. When the main screen is
 * reached, the app is started again from the launcher: with the user stored it goes straight to the main screen.
 * Run it with the README's command.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestSupport {

    @Test
    public void start() throws Exception {
        AppDriver driver = new AppDriver(backend, true);
        Activity last = driver.run(AppDriver.launcher(), System.getProperty("phone"));
        if (last != null && "TMainActivity".equals(last.getClass().getSimpleName())) {
            System.out.println("Starting the app again:");
            driver.run(AppDriver.launcher(), null);
        }
    }
}
