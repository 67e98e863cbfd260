/*
 * Stand-in for the device-cloud SDK: the app's identity in the cloud (the app key given to
 * ThingHomeSdk.init).
 */
package com.calverex.stencil.app;

public final class Wgine {
    public static String appId = "";

    private Wgine() {
    }
}
