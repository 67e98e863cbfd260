/*
 * Stand-in for the device-cloud SDK: QR-code logins waiting for the signed-in user's approval.
 * A screen elsewhere (a TV, a panel) shows a token; the host gives that token to the stand-in, and
 * ThingUser.QRcodeAuth approves it for a home.
 */
package com.calverex.smart.standin;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CloudQrLogins {
    /** token -> approving (uid, home), or null while waiting. */
    private static final Map<String, String> tokens = new LinkedHashMap<>();

    private CloudQrLogins() {
    }

    public static synchronized void add(String token) {
        tokens.put(token, null);
    }

    public static synchronized void authorize(String token, long homeId) throws CloudException {
        if (token == null || !tokens.containsKey(token) || tokens.get(token) != null) {
            throw new CloudException(DeviceCloud.ERR_TOKEN_INVALID, "The QR code is invalid or has expired");
        }
        tokens.put(token, CloudAccounts.currentUid() + "@" + homeId);
    }

    /** "uid@homeId" of the approval, or null while the token waits (or is unknown). */
    public static synchronized String approval(String token) {
        return tokens.get(token);
    }

    static synchronized void reset() {
        tokens.clear();
    }
}
