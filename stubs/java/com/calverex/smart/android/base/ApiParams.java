/*
 * Stand-in for the device-cloud SDK: a request to a named cloud API: its name, version and the
 * data posted with it.
 */
package com.calverex.smart.android.base;

import java.util.LinkedHashMap;
import java.util.Map;

public class ApiParams {
    private String apiName;
    private String apiVersion;
    private final Map<String, Object> postData = new LinkedHashMap<>();

    public ApiParams(String apiName, String apiVersion) {
        this.apiName = apiName;
        this.apiVersion = apiVersion;
    }

    public String getApiName() {
        return apiName;
    }

    public void setApiName(String apiName) {
        this.apiName = apiName;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    public void putPostData(String key, Object value) {
        postData.put(key, value);
    }

    public Map<String, Object> getPostData() {
        return postData;
    }

    /** The session of the signed-in user the request is made for (null: the current one). */
    public String getSession() {
        return null;
    }

    /** True when the API needs a signed-in user. */
    public boolean isSessionRequired() {
        return true;
    }
}
