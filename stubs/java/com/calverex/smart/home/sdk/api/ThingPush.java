/*
 * Stand-in for the device-cloud SDK: push registration (ThingHomeSdk.getPushInstance()); the token
 * is recorded in the in-memory cloud (CloudPush).
 */
package com.calverex.smart.home.sdk.api;

import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.standin.Answer;
import com.calverex.smart.standin.CloudPush;

public class ThingPush {

    ThingPush() {
    }

    public void registerDevice(String token, String pushProvider, IResultCallback callback) {
        Answer.result(callback, () -> CloudPush.register(token, pushProvider));
    }
}
