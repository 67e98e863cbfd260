/*
 * Stand-in for the device-cloud SDK: a refusal of the in-memory cloud, carrying the (code, message)
 * pair that the stand-in hands to a callback's onError.
 */
package com.calverex.smart.standin;

public class CloudException extends Exception {
    private final String code;

    public CloudException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
