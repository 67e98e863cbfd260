/*
 * Stand-in for the device-cloud SDK: base of a mini-app plugin ("universal plugin"): made by the
 * container with its context, told when the container goes away.
 */
package com.calverex.android.universal.base;

public abstract class ThingBaseUniPlugin {
    private TUNIContext uniContext;

    public ThingBaseUniPlugin(TUNIContext uniContext) {
        this.uniContext = uniContext;
    }

    public TUNIContext getUniContext() {
        return uniContext;
    }

    /** The container is destroyed: the plugin's context is gone. */
    public void onContainerDestroy() {
        uniContext = null;
    }
}
