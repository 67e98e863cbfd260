/*
 * Stand-in for the device-cloud SDK: the outcome of a named cloud API request: success, the
 * result as JSON text, or an error code and message.
 */
package com.calverex.smart.android.network.http;

public class BusinessResponse {
    public boolean success;
    public String result;
    public String errorCode;
    public String errorMsg;
    public String apiName;

    public boolean isSuccess() {
        return success;
    }

    public String getResult() {
        return result;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getApiName() {
        return apiName;
    }
}
