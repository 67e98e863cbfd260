/*
 * Stand-in for the device-cloud SDK: the base of the services modules provide and find by their
 * class name (MicroServiceManager).
 */
package com.calverex.smart.api.service;

public abstract class MicroService {

    public void onCreate() {
    }

    public void onDestroy() {
    }
}
