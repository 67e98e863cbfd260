/*
 * Stand-in for the device-cloud SDK: a router hook (ThingWrapper.registerRouter). It may open its
 * own page for a target, or pass the request on with handler.onContinue(builder).
 */
package com.calverex.smart.api.router;

public interface UrlInterceptor {
    void intercept(UrlBuilder builder, UrlHandler handler);
}
