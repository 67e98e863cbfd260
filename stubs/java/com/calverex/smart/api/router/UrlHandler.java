/*
 * Stand-in for the device-cloud SDK: passes a routed request on to the next hook, and at the end
 * to the SDK's own pages.
 */
package com.calverex.smart.api.router;

public interface UrlHandler {
    void onContinue(UrlBuilder builder);
}
