package com.solvivik.smart.host;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.content.Intent;

import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.standin.CloudStandIn;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;


/**
 * Host part, as a test rule: the local servers up, and a user who signed in and made a home on an
 * earlier start; after the test the servers stop and the device cloud forgets it all.
 */
public final class SignedInHome extends ExternalResource {

    private final String email;
    private LocalBackend backend;
    private HomeBean home;

    public SignedInHome(String email) {
        this.email = email;
    }

    @Override
    protected void before() {
        backend = LocalBackend.start();
        Session.signedIn(email, "Secret123");
        home = Session.home("Flat", 0, 0, "");
    }

    @Override
    protected void after() {
        backend.close();
        CloudStandIn.reset();
    }

    public long homeId() {
        return home.getHomeId();
    }

    /** The last activity of this class the app started (from the screen or the application), or null. */
    public static Intent started(ContextWrapper from, String className) {
        Intent found = null;
        for (ContextWrapper context : new ContextWrapper[]{from, RuntimeEnvironment.getApplication()}) {
            for (Intent next; (next = shadowOf(context).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(className)) {
                    found = next;
                }
            }
        }
        return found;
    }
}
