/*
 * Stand-in for the device-cloud SDK: opens pages by target name. A request goes through the router
 * hooks registered with ThingWrapper.registerRouter, in order; if every hook passes it on, the
 * SDK's own pages are tried (RouterRegistry); a target nobody serves is reported to the route
 * listener given to ThingWrapper.init.
 */
package com.calverex.smart.api.router;

import android.content.Context;

import com.calverex.smart.wrapper.api.RouterRegistry;

public final class UrlRouter {

    private UrlRouter() {
    }

    public static UrlBuilder makeBuilder(Context context, String target) {
        return new UrlBuilder(context, target);
    }

    public static boolean execute(UrlBuilder builder) {
        if (builder == null) {
            return false;
        }
        RouterRegistry.route(builder);
        return true;
    }
}
