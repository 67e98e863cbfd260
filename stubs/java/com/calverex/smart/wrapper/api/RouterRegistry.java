/*
 * Stand-in for the device-cloud SDK: the router hooks, the SDK's own pages and the listeners set
 * by ThingWrapper.init. The SDK's own pages: "messageCenter" (MessageContainerActivity) and
 * "web" (WebViewActivity with params "Uri" or "url"). Other targets need a hook.
 */
package com.calverex.smart.wrapper.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.calverex.smart.api.router.UrlBuilder;
import com.calverex.smart.api.router.UrlInterceptor;
import com.calverex.smart.jsbridge.base.webview.WebViewActivity;
import com.calverex.smart.message.base.activity.message.MessageContainerActivity;
import com.calverex.smart.standin.DeviceCloud;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RouterRegistry {
    /** The error code given to RouteEventListener for a target nobody serves. */
    public static final int ROUTE_NOT_FOUND = 404;

    private static final List<UrlInterceptor> interceptors = new CopyOnWriteArrayList<>();
    private static volatile RouteEventListener routeListener;
    private static volatile ServiceEventListener serviceListener;

    private RouterRegistry() {
    }

    static void setListeners(RouteEventListener route, ServiceEventListener service) {
        routeListener = route;
        serviceListener = service;
    }

    static void addInterceptor(UrlInterceptor interceptor) {
        if (interceptor != null) {
            interceptors.add(interceptor);
        }
    }

    public static void route(UrlBuilder builder) {
        next(builder, 0);
    }

    private static void next(UrlBuilder builder, int index) {
        if (index < interceptors.size()) {
            interceptors.get(index).intercept(builder, b -> next(b, index + 1));
            return;
        }
        if (!openOwnPage(builder)) {
            RouteEventListener listener = routeListener;
            if (listener != null) {
                listener.onFaild(ROUTE_NOT_FOUND, builder);
            }
        }
    }

    private static boolean openOwnPage(UrlBuilder builder) {
        Class<?> page;
        if ("messageCenter".equals(builder.target)) {
            page = MessageContainerActivity.class;
        } else if ("web".equals(builder.target)) {
            page = WebViewActivity.class;
        } else {
            return false;
        }
        Context context = builder.context != null ? builder.context : DeviceCloud.getContext();
        if (context == null) {
            return false;
        }
        Intent intent = new Intent(context, page);
        intent.putExtras(builder.params);
        if (context instanceof Activity) {
            if (builder.requestCode >= 0) {
                ((Activity) context).startActivityForResult(intent, builder.requestCode);
            } else {
                context.startActivity(intent);
            }
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        return true;
    }

    /** Reports a service nobody registered. */
    public static void serviceMissing(String name) {
        ServiceEventListener listener = serviceListener;
        if (listener != null) {
            listener.onFaild(name);
        }
    }
}
