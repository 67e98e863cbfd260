/*
 * Stand-in for the device-cloud SDK: how a command reaches a device (the stand-in delivers every
 * mode the same way: straight to the in-memory device).
 */
package com.calverex.smart.sdk.enums;

public enum ThingDevicePublishModeEnum {
    ThingDevicePublishModeLocal,
    ThingDevicePublishModeInternet,
    ThingDevicePublishModeAuto
}
