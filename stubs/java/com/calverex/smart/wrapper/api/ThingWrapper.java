/*
 * Stand-in for the device-cloud SDK: the wiring of the SDK's business modules: route and service
 * listeners, router hooks, services the app provides, and the login / logout signals the modules
 * follow.
 */
package com.calverex.smart.wrapper.api;

import android.app.Application;
import android.content.Context;

import com.calverex.smart.api.router.UrlInterceptor;
import com.calverex.smart.api.service.MicroService;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.standin.DeviceCloud;

public final class ThingWrapper {
    private static volatile boolean loggedIn;

    private ThingWrapper() {
    }

    public static void init(Application application, RouteEventListener routeListener,
                            ServiceEventListener serviceListener) {
        DeviceCloud.attach(application);
        RouterRegistry.setListeners(routeListener, serviceListener);
    }

    public static void registerRouter(UrlInterceptor interceptor) {
        RouterRegistry.addInterceptor(interceptor);
    }

    /** Provides a service of the app under the SDK's service class (replacing the SDK's own). */
    public static <T extends MicroService> void registerService(Class<T> serviceClass, T service) {
        MicroServiceManager.getInstance().registerService(serviceClass.getName(), service);
    }

    /** The app signed a user in: the modules start following that user. */
    public static void onLogin() {
        loggedIn = true;
    }

    /** The user signed out: the modules drop what they held for that user (the current home). */
    public static void onLogout(Context context) {
        loggedIn = false;
        MicroServiceManager.getInstance().onLogout();
    }

    public static boolean isLoggedIn() {
        return loggedIn;
    }
}
