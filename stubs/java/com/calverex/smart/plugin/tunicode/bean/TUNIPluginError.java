/*
 * Stand-in for the device-cloud SDK: the errors mini-app plugins answer with (code and message).
 */
package com.calverex.smart.plugin.tunicode.bean;

public enum TUNIPluginError {
    BASEKIT_SENSORS_INIT_ERROR(10001, "Sensor initialization failed");

    private final int errorCode;
    private final String errorMsg;

    TUNIPluginError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
