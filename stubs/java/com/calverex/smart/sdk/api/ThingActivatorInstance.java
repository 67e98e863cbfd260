/*
 * Stand-in for the device-cloud SDK: pairing tokens (ThingHomeSdk.getActivatorInstance()).
 */
package com.calverex.smart.sdk.api;

import com.calverex.smart.standin.Answer;
import com.calverex.smart.standin.CloudPairing;

public class ThingActivatorInstance {

    /** A token that pairs a device into the home (used once). */
    public void getActivatorToken(long homeId, IThingActivatorGetToken callback) {
        Answer.run(() -> CloudPairing.issueToken(homeId),
                callback == null ? null : callback::onSuccess,
                callback == null ? null : callback::onFailure);
    }
}
