/*
 * Stand-in for the device-cloud SDK: request parameters of the SDK's own network layer.
 */
package com.calverex.smart.android.network;

import com.calverex.smart.android.base.ApiParams;

public class ThingApiParams extends ApiParams {

    public ThingApiParams() {
        super(null, null);
    }

    public ThingApiParams(String apiName, String apiVersion) {
        super(apiName, apiVersion);
    }
}
