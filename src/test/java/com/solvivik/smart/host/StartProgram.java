package com.solvivik.smart.host;

import android.app.Activity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

/**
 * The start (mvn -B -Pstart test): Robolectric hosts the app as a device would. The host creates
 * the Application named in the manifest, the backend, support-chat and cloud open-API stand-ins
 * run on this machine, and the launcher activity of a new install is started from the manifest.
 * Prints the visible texts and writes a screenshot to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    @Test
    public void start() throws Exception {
        try (LocalBackend backend = LocalBackend.start(); LocalCloudApi cloudApi = LocalCloudApi.start()) {
            backend.startChat();
            Activity activity = Launch.launcherAsInstalled().get();
            Screen.waitFor(Duration.ofSeconds(2));

            System.out.println("== " + activity.getClass().getName() + " shows:");
            for (String text : Screen.texts(activity)) {
                System.out.println("  " + text);
            }
            File png = Screen.screenshot(activity, new File("target/start-screen.png"));
            System.out.println("== screenshot: " + png.getAbsolutePath());
        }
    }
}
