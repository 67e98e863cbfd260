package com.solvivik.smart.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calverex.smart.standin.CloudStandIn;
import com.solvivik.smart.chat.chat.video.VideoActivity;
import com.solvivik.smart.chat.chat.video.activity.VideoListActivity;
import com.solvivik.smart.host.Launch;
import com.solvivik.smart.host.LocalBackend;
import com.solvivik.smart.host.Screen;
import com.solvivik.smart.host.Session;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import cn.jzvd.JzvdStd;

/** The product demo videos of the user centre: the list the backend serves and the player. */
@RunWith(RobolectricTestRunner.class)
public class VideoListTest {

    /**
     * The local server the app's requests go to; started before each test and closed in stop.
     */
    private LocalBackend backend;

    @Before
    public void signedIn() {
        backend = LocalBackend.start();
        Session.signedIn("video@example.com", "Secret123");
    }

    @After
    public void stop() {
        backend.close();
        CloudStandIn.reset();
    }

    /**
     * Polls at most 400 rounds: each sleeps 25 ms of real time so background threads and the local
     * server can answer, then moves the main looper's fake clock 20 ms so posted UI work runs;
     * after about ten seconds the assertion fails if the condition is still false.
     */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            Screen.waitFor(Duration.ofMillis(20));
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    @Test
    public void listsTheDemoVideosAndPlaysOne() throws Exception {
        Launch.launcher();
        // Drains every activity the launcher started, so the next intent read after the navigation
        // below is the one the route produced.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the start's own screens
        }
        // the user centre's "product video" row
        ARouter.getInstance().build("/chat/videoList").navigation();
        // The route starts its activity through the application, so the intent is found in the
        // application's shadow.
        Intent listIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), listIntent.getComponent().getClassName());

        // setup() runs create, start and resume, and the rows appear only later, hence the wait
        // for the first title.
        VideoListActivity list = Robolectric.buildActivity(VideoListActivity.class, listIntent).setup().get();
        until(() -> Screen.findText(list, "Air fryer: first use") != null);
        assertNotNull(Screen.findText(list, "Pairing in one minute"));

        ((View) Screen.findText(list, "Air fryer: first use").getParent()).performClick();
        // The tap went to the title's parent, the row, which starts the player with the video's
        // path and the isVideoSrc flag.
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getBooleanExtra("isVideoSrc", false));

        VideoActivity player = Robolectric.buildActivity(VideoActivity.class, play).setup().get();
        JzvdStd video = player.findViewById(R.id.vidoe_chat_content);
        // The player must play exactly the path in the intent, and that path must point at the
        // backend's first video file.
        assertEquals(play.getStringExtra("videoPath"), video.jzDataSource.getCurrentUrl().toString());
        assertTrue(play.getStringExtra("videoPath").endsWith("files/video-1.mp4"));
    }
}
