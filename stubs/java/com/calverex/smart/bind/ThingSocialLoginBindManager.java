/*
 * Stand-in for the device-cloud SDK: links the signed-in user's home with a voice assistant. The
 * in-memory cloud keeps the links (user, assistant, home); a link needs a signed-in user and a
 * home that user can see. Answers come on the main thread.
 */
package com.calverex.smart.bind;

import android.app.Activity;

import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.standin.Answer;
import com.calverex.smart.standin.CloudAccounts;
import com.calverex.smart.standin.CloudException;
import com.calverex.smart.standin.CloudHomes;
import com.calverex.smart.standin.DeviceCloud;

import java.util.LinkedHashSet;
import java.util.Set;

public class ThingSocialLoginBindManager {
    public static final String ALEXA = "alexa";
    public static final String GOOGLE = "google";
    public static final Companion Companion = new Companion();
    private static final ThingSocialLoginBindManager instance = new ThingSocialLoginBindManager();
    private static final Set<String> links = new LinkedHashSet<>();

    public static final class Companion {
        private Companion() {
        }

        public ThingSocialLoginBindManager getInstance() {
            return instance;
        }
    }

    public void alexaBind(Activity activity, String homeId, IThingResultCallback<Boolean> callback) {
        link(ALEXA, homeId, callback);
    }

    public void googleBind(Activity activity, String homeId, IThingResultCallback<Boolean> callback) {
        link(GOOGLE, homeId, callback);
    }

    private static void link(String assistant, String homeId, IThingResultCallback<Boolean> callback) {
        Answer.value(callback, () -> {
            String uid = CloudAccounts.requireUser().getUid();
            long id;
            try {
                id = Long.parseLong(homeId);
            } catch (NumberFormatException e) {
                throw new CloudException(DeviceCloud.ERR_PARAM, "No home chosen");
            }
            CloudHomes.homeDetail(id);
            synchronized (links) {
                links.add(key(uid, assistant, id));
            }
            return Boolean.TRUE;
        });
    }

    private static String key(String uid, String assistant, long homeId) {
        return uid + "|" + assistant + "|" + homeId;
    }

    /** Whether the user's home is linked with the assistant (ALEXA or GOOGLE). */
    public static boolean isLinked(String uid, String assistant, long homeId) {
        synchronized (links) {
            return links.contains(key(uid, assistant, homeId));
        }
    }

    /** Whether the user linked any of their homes with the assistant (ALEXA or GOOGLE). */
    public static boolean isLinkedAnyHome(String uid, String assistant) {
        String prefix = uid + "|" + assistant + "|";
        synchronized (links) {
            for (String link : links) {
                if (link.startsWith(prefix)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Forgets every link. */
    public static void resetLinks() {
        synchronized (links) {
            links.clear();
        }
    }
}
