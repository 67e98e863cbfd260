/*
 * Stand-in for the device-cloud SDK: the push tokens registered with the in-memory cloud.
 */
package com.calverex.smart.standin;

import java.util.ArrayList;
import java.util.List;

public final class CloudPush {

    /** One registration: the signed-in user's uid (or null), the token and its provider ("fcm"). */
    public static final class Registration {
        public final String uid;
        public final String token;
        public final String provider;

        Registration(String uid, String token, String provider) {
            this.uid = uid;
            this.token = token;
            this.provider = provider;
        }
    }

    private static final List<Registration> registrations = new ArrayList<>();

    private CloudPush() {
    }

    public static synchronized void register(String token, String provider) throws CloudException {
        if (token == null || token.isEmpty()) {
            throw new CloudException(DeviceCloud.ERR_PARAM, "The push token is empty");
        }
        String uid = CloudAccounts.currentUid();
        registrations.removeIf(r -> r.token.equals(token));
        registrations.add(new Registration(uid, token, provider));
    }

    public static synchronized List<Registration> all() {
        return new ArrayList<>(registrations);
    }

    static synchronized void reset() {
        registrations.clear();
    }
}
