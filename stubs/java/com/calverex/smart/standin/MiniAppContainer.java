/*
 * Stand-in for the device-cloud SDK: the mini-app container as its plugins see it. It makes the
 * plugins with its context, passes a mini-app's call "Plugin.method" with its JSON options to the
 * plugin's method (options turned into the method's bean, then the success and error callbacks),
 * collects the events plugins send to the mini-app, and tells the plugins when it is destroyed.
 * attach is the runtime's start: it hooks the mini-app lifecycle tracker to the application.
 */
package com.calverex.smart.standin;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.calverex.android.universal.base.ITUNIChannelCallback;
import com.calverex.android.universal.base.TUNIContext;
import com.calverex.android.universal.base.TUNIEventBus;
import com.calverex.android.universal.base.ThingBaseUniPlugin;
import com.calverex.android.universal.base.ThingPluginResult;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MiniAppContainer {

    /** An event a plugin sent to the mini-app: its name and its data as JSON. */
    public static final class Event {
        public final String name;
        public final String data;

        Event(String name, String data) {
            this.name = name;
            this.data = data;
        }
    }

    private static final String LIFECYCLE_TRACKER =
            "com.zenlanex.smart.gzlminiapp.core.api.lifecycle.GZLLifecycleManager";
    private static android.app.Application attached;

    /**
     * The mini-app runtime starts with the application: it registers the mini-app lifecycle
     * tracker (foreground / background of the app) with it, once.
     */
    public static synchronized void attach(android.app.Application application) {
        if (application == null || attached == application) {
            return;
        }
        try {
            Object tracker = Class.forName(LIFECYCLE_TRACKER).getMethod("getInstance").invoke(null);
            application.registerActivityLifecycleCallbacks((android.app.Application.ActivityLifecycleCallbacks) tracker);
            attached = application;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("The mini-app lifecycle tracker is missing", e);
        }
    }

    private final TUNIContext uniContext;
    private final Map<String, ThingBaseUniPlugin> plugins = new LinkedHashMap<>();
    private final List<Event> events = new ArrayList<>();

    public MiniAppContainer(Context context) {
        uniContext = new TUNIContext(context);
        TUNIEventBus.register(uniContext, (event, data) -> {
            synchronized (events) {
                events.add(new Event(event, JSON.toJSONString(data)));
            }
        });
    }

    public TUNIContext getUniContext() {
        return uniContext;
    }

    /** Makes the plugin (its constructor takes the container's context) under its class name. */
    public <T extends ThingBaseUniPlugin> T addPlugin(Class<T> pluginClass) {
        try {
            T plugin = pluginClass.getConstructor(TUNIContext.class).newInstance(uniContext);
            plugins.put(pluginClass.getSimpleName(), plugin);
            return plugin;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot make plugin " + pluginClass.getName(), e);
        }
    }

    /**
     * A mini-app call such as "TUNIAccelerometerManager.startAccelerometer" with its options as
     * JSON (null for none); returns the answer the plugin gave (success or error), or null when it
     * gave none.
     */
    public ThingPluginResult invoke(String call, String optionsJson) {
        int dot = call.indexOf('.');
        ThingBaseUniPlugin plugin = plugins.get(call.substring(0, dot));
        if (plugin == null) {
            throw new IllegalArgumentException("No plugin for " + call);
        }
        String methodName = call.substring(dot + 1);
        Method target = null;
        for (Method m : plugin.getClass().getMethods()) {
            if (m.getName().equals(methodName)) {
                target = m;
                break;
            }
        }
        if (target == null) {
            throw new IllegalArgumentException("No method " + call);
        }
        ThingPluginResult[] answer = new ThingPluginResult[1];
        ITUNIChannelCallback<ThingPluginResult> callback = result -> answer[0] = result;
        Class<?>[] types = target.getParameterTypes();
        Object[] args = new Object[types.length];
        int i = 0;
        if (types.length > 0 && !ITUNIChannelCallback.class.isAssignableFrom(types[0])) {
            args[i++] = JSON.parseObject(optionsJson == null ? "{}" : optionsJson, types[0]);
        }
        for (; i < types.length; i++) {
            args[i] = callback;
        }
        try {
            target.invoke(plugin, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return answer[0];
    }

    /** The events plugins sent so far, oldest first. */
    public List<Event> getEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    /** The mini-app closes: every plugin is told, and no more events arrive. */
    public void destroy() {
        for (ThingBaseUniPlugin plugin : plugins.values()) {
            plugin.onContainerDestroy();
        }
        plugins.clear();
        TUNIEventBus.unregister(uniContext);
    }
}
