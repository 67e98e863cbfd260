/*
 * Stand-in for the device-cloud SDK: the activators that pair devices (ThingHomeSdk.getActivator()).
 */
package com.calverex.smart.sdk.api;

public class ThingActivator {

    public ThingMultiModeActivator newMultiModeActivator() {
        return new ThingMultiModeActivator();
    }

    public ThingBleActivator newBleActivator() {
        return new ThingBleActivator();
    }
}
