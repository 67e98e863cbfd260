/*
 * Opens the voice-assistant page from a full app start, under a SignedInHome rule. openVoicePage
 * launches, points ARouter at this test's Application, opens MainActivity, drops the intents it
 * starts, then routes to the binding page with the given type. open consumes the recorded started
 * intents until it finds one for the wanted class. The first test links Alexa first and expects a
 * disabled finish button, then taps a product to reach its voice commands. The second expects an
 * unlinked Google account to offer a connect button that opens the Google URL.
 */
package com.solvivik.smart.bind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calverex.smart.bind.ThingSocialLoginBindManager;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.CloudStandIn;
import com.solvivik.smart.common.Constant;
import com.solvivik.smart.home.activity.MainActivity;
import com.solvivik.smart.host.Launch;
import com.solvivik.smart.host.Screen;
import com.solvivik.smart.host.SignedInHome;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

/** The voice-assistant page: the link state of the account, the home's products and their voice commands. */
@RunWith(RobolectricTestRunner.class)
public class VoiceBindingTest {
    @Rule
    public final SignedInHome signedIn = new SignedInHome("voice@example.com");

    /**
     * An online device under product id humidifier-pid, which the first test adds to the signed-in
     * home.
     */
    private static DeviceBean humidifier(String name) {
        DeviceBean device = new DeviceBean();
        device.setName(name);
        device.setProductId("humidifier-pid");
        device.setIsOnline(true);
        return device;
    }

    /** The program's start, then the page as the "mine" tab's Alexa row routes to it (in the build that binds in the app). */
    private static Activity openVoicePage(int type) throws Exception {
        Launch.launcher();
        // ARouter keeps the Application of an earlier start in statics (a new process on a phone)
        for (String name : new String[]{"com.alibaba.android.arouter.launcher._ARouter",
                "com.alibaba.android.arouter.core.LogisticsCenter"}) {
            // Both classes cache the context in a static mContext field, so reflection swaps in
            // this test's Application.
            java.lang.reflect.Field context = Class.forName(name).getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
        }
        // Gives the launch screen time to start MainActivity.
        Screen.waitFor(Duration.ofMillis(300));
        // the launch screen opens the main screen, which chooses the current home
        open(MainActivity.class);
        Screen.waitFor(Duration.ofSeconds(1));
        // Throws away every intent the main screen started itself, so that the later open finds
        // the routed page.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the main screen's own
        }
        // type picks the assistant. These tests use 0 for the Alexa case and 1 for the Google
        // case.
        ARouter.getInstance().build("/bind/BindVoiceActivity").withInt(Constant.type, type).navigation();
        return open(BindVoiceActivity.class);
    }

    /**
     * Intents are taken in the order they were started, and those of other classes are discarded.
     * The call throws once none are left.
     */
    private static <A extends Activity> A open(Class<A> type) {
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                A activity = Robolectric.buildActivity(type, intent).setup().get();
                Screen.waitFor(Duration.ofMillis(300));
                return activity;
            }
        }
        throw new AssertionError("the app did not open " + type.getSimpleName());
    }

    @Test
    public void linkedAccountShowsDoneAndEachProductListsItsVoiceCommands() throws Exception {
        CloudStandIn.addDevice(signedIn.homeId(), humidifier("Bedroom Humidifier"));
        // the account was linked with Alexa earlier
        AtomicReference<Boolean> linked = new AtomicReference<>();
        // The link is made on the cloud side before the page opens. Its errors are thrown so the
        // test fails at once.
        ThingSocialLoginBindManager.Companion.getInstance().alexaBind(null, String.valueOf(signedIn.homeId()),
                new IThingResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        linked.set(result);
                    }

                    @Override
                    public void onError(String code, String error) {
                        throw new IllegalStateException(code + ": " + error);
                    }
                });
        Screen.waitFor(Duration.ofMillis(50));
        // Checks that CloudStandIn recorded the link for this user's uid, the "alexa" assistant
        // and this home.
        assertTrue(CloudStandIn.isVoiceLinked(ThingHomeSdk.getUserInstance().getUser().getUid(), "alexa", signedIn.homeId()));

        Activity page = openVoicePage(0);
        TextView connect = page.findViewById(R.id.tvConnect);
        // A linked account shows the finish text, and the button is disabled.
        assertEquals(page.getString(R.string.finish), connect.getText().toString());
        assertFalse(connect.isEnabled());

        View device = Screen.findText(page, "Bedroom Humidifier");
        // On failure, the message lists the page's texts.
        assertNotNull(Screen.texts(page).toString(), device);
        // Climbs from the name label to its nearest clickable ancestor, which is the product's
        // row.
        while (!device.isClickable() && device.getParent() instanceof View) {
            device = (View) device.getParent();
        }
        device.performClick();
        Screen.waitFor(Duration.ofMillis(100));
        Activity skills = open(DeviceSkillActivity.class);
        assertNotNull(Screen.findText(skills, "Bedroom Humidifier"));
        assertNotNull(Screen.texts(skills).toString(), Screen.findText(skills, "Adjust the mist level:"));
    }

    @Test
    public void unlinkedGoogleAccountOffersToConnect() throws Exception {
        // No link is made in this test, so Google starts unlinked.
        Activity page = openVoicePage(1);
        TextView connect = page.findViewById(R.id.tvConnect);
        assertTrue(connect.isEnabled());
        connect.performClick();
        Screen.waitFor(Duration.ofMillis(100));
        Intent web = shadowOf(page).getNextStartedActivity();
        assertNotNull(web);
        // The web page gets the Google link URL from a string resource, passed in the "Uri" extra.
        assertEquals(page.getString(R.string.mf_voice_bind_google_url), web.getStringExtra("Uri"));
    }
}
