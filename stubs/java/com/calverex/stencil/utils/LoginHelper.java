/*
 * Stand-in for the device-cloud SDK: what follows a logout: the user's session is closed and the
 * SDK's modules drop what they held for that user.
 */
package com.calverex.stencil.utils;

import android.content.Context;

import com.calverex.smart.standin.CloudAccounts;
import com.calverex.smart.wrapper.api.ThingWrapper;

public final class LoginHelper {

    private LoginHelper() {
    }

    public static void onLogout(Context context) {
        CloudAccounts.signOut();
        ThingWrapper.onLogout(context);
    }
}
