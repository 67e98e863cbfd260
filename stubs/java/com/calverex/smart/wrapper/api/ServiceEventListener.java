/*
 * Stand-in for the device-cloud SDK: told when a service is asked for that nobody registered.
 */
package com.calverex.smart.wrapper.api;

public interface ServiceEventListener {
    void onFaild(String serviceName);
}
