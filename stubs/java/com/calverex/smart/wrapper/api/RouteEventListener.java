/*
 * Stand-in for the device-cloud SDK: told when a routed page target is served by nobody.
 */
package com.calverex.smart.wrapper.api;

import com.calverex.smart.api.router.UrlBuilder;

public interface RouteEventListener {
    void onFaild(int errorCode, UrlBuilder builder);
}
