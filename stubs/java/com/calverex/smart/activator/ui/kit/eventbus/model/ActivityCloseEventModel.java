/*
 * Stand-in for the device-cloud SDK: an event asking the SDK's pairing pages to close
 * (action "close_all" closes them all).
 */
package com.calverex.smart.activator.ui.kit.eventbus.model;

public class ActivityCloseEventModel {
    private final String action;

    public ActivityCloseEventModel(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
