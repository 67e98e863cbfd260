/*
 * Stand-in for the device-cloud SDK: calls to named cloud APIs (ThingHomeSdk.getRequestInstance()),
 * served by CloudApis.
 */
package com.calverex.smart.home.sdk.api;

import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.standin.Answer;
import com.calverex.smart.standin.CloudApis;

import java.util.Map;

public class ThingRequest {

    ThingRequest() {
    }

    /** Calls the API for the signed-in user. */
    public <T> void requestWithApiName(String apiName, String version, Map<String, Object> postData, Class<T> clazz,
                                       IThingDataCallback<T> callback) {
        Answer.data(callback, () -> CloudApis.convert(CloudApis.call(apiName, version, postData, true), clazz));
    }

    /** Calls an API that needs no signed-in user. */
    public <T> void requestWithApiNameWithoutSession(String apiName, String version, Map<String, Object> postData,
                                                     Class<T> clazz, IThingDataCallback<T> callback) {
        Answer.data(callback, () -> CloudApis.convert(CloudApis.call(apiName, version, postData, false), clazz));
    }
}
