/*
 * Stand-in for the device-cloud SDK: the answer of a plugin call: success, or an error code and
 * message; data is what a success returns.
 */
package com.calverex.android.universal.base;

public class ThingPluginResult {
    public boolean success;
    public int errorCode;
    public String errorMsg;
    public Object data;

    public boolean isSuccess() {
        return success;
    }
}
