/*
 * Stand-in for the device-cloud SDK's React Native panel host: the React context of one open panel,
 * with the native modules of the packages the app registered (PanelReactPackages). A JavaScript
 * runtime can't be had: the panel's script side is played here by a short example; it keeps the
 * events native code emits to it (getEmittedEvents) and calls the modules' @ReactMethod methods by
 * module and method name (callNative), turning a Java map into the ScriptMap a module gets and
 * keeping what each promise answered.
 */
package com.calverex.smart.panel.base;

import android.app.Activity;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.MemoryPressure;
import com.facebook.react.bridge.NativeArray;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.NotThreadSafeBridgeIdleDebugListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.queue.ReactQueueConfiguration;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PanelJsHost implements CatalystInstance {
    /** An event native code emitted to the script: its name and data. */
    public static final class Event {
        public final String name;
        public final Object data;

        Event(String name, Object data) {
            this.name = name;
            this.data = data;
        }
    }

    /** What a promise passed to a module answered: resolved with value, or rejected with code/message. */
    public static final class Answer implements Promise {
        public volatile boolean done;
        public volatile boolean resolved;
        public volatile Object value;
        public volatile String code;
        public volatile String message;

        @Override
        public void resolve(Object v) {
            value = v;
            resolved = true;
            done = true;
        }

        @Override
        public void reject(String c, String m) {
            code = c;
            message = m;
            done = true;
        }

        @Override
        public void reject(String c, Throwable e) {
            reject(c, e == null ? null : e.getMessage());
        }

        @Override
        public void reject(String c, String m, Throwable e) {
            reject(c, m);
        }

        @Override
        public void reject(String m) {
            reject(null, m);
        }

        @Override
        public void reject(Throwable e) {
            reject(null, e == null ? null : e.getMessage());
        }
    }

    private static volatile PanelJsHost current;

    private final ReactApplicationContext context;
    private final Map<String, NativeModule> modules = new LinkedHashMap<>();
    private final List<Event> events = Collections.synchronizedList(new ArrayList<>());
    private boolean destroyed;

    private PanelJsHost(Activity panel) {
        context = new ReactApplicationContext(panel.getApplicationContext());
        context.initializeWithInstance(this);
        for (ReactPackage reactPackage : PanelReactPackages.getPackages()) {
            for (NativeModule module : reactPackage.createNativeModules(context)) {
                modules.put(module.getName(), module);
            }
        }
        for (NativeModule module : modules.values()) {
            module.initialize();
        }
        current = this;
    }

    /** The host of a panel being opened. */
    public static PanelJsHost open(Activity panel) {
        return new PanelJsHost(panel);
    }

    /** The host of the panel opened last, or null. */
    public static PanelJsHost current() {
        return current;
    }

    ReactApplicationContext getContext() {
        return context;
    }

    public List<Event> getEmittedEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    /** The names of the modules the script can call. */
    public Collection<String> getModuleNames() {
        return new ArrayList<>(modules.keySet());
    }

    /**
     * Calls module.method(args...) as the script would; a Map argument arrives as a ReadableMap, and the
     * promise argument (the last parameter of type Promise) is made here and returned.
     */
    public Answer callNative(String moduleName, String methodName, Object... args) {
        NativeModule module = modules.get(moduleName);
        if (module == null) {
            throw new IllegalArgumentException("No native module " + moduleName);
        }
        // the module's own methods only: the bridge base class names JSON types not served here
        for (Method method : module.getClass().getDeclaredMethods()) {
            if (!method.getName().equals(methodName) || method.getAnnotation(ReactMethod.class) == null) {
                continue;
            }
            Class<?>[] types = method.getParameterTypes();
            Object[] values = new Object[types.length];
            Answer answer = new Answer();
            int a = 0;
            for (int i = 0; i < types.length; i++) {
                if (types[i] == Promise.class) {
                    values[i] = answer;
                } else {
                    Object v = a < args.length ? args[a++] : null;
                    values[i] = v instanceof Map ? ScriptMap.of((Map<?, ?>) v) : v;
                }
            }
            try {
                method.invoke(module, values);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e.getCause() != null ? e.getCause() : e);
            }
            return answer;
        }
        throw new IllegalArgumentException("No method " + methodName + " on " + moduleName);
    }

    public void resume(Activity panel) {
        context.onResume(panel);
    }

    public void pause() {
        context.onPause();
    }

    @Override
    public void destroy() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        context.onDestroy();
        for (NativeModule module : modules.values()) {
            module.onCatalystInstanceDestroy();
        }
        if (current == this) {
            current = null;
        }
    }

    @Override
    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends JavaScriptModule> T getJSModule(Class<T> type) {
        // the script side: every call on a script module is an event it receives
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            events.add(new Event(args != null && args.length > 0 ? String.valueOf(args[0]) : method.getName(),
                    args != null && args.length > 1 ? args[1] : null));
            return null;
        });
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends NativeModule> T getNativeModule(Class<T> type) {
        for (NativeModule module : modules.values()) {
            if (type.isInstance(module)) {
                return (T) module;
            }
        }
        return null;
    }

    @Override
    public Collection<NativeModule> getNativeModules() {
        return new ArrayList<>(modules.values());
    }

    @Override
    public ReactQueueConfiguration getReactQueueConfiguration() {
        // one thread plays every queue: the script's example runs on the caller's thread
        return (ReactQueueConfiguration) Proxy.newProxyInstance(ReactQueueConfiguration.class.getClassLoader(),
                new Class<?>[]{ReactQueueConfiguration.class}, (proxy, method, args) -> null);
    }

    @Override
    public void runJSBundle() {
    }

    @Override
    public void invokeCallback(int callbackId, NativeArray arguments) {
    }

    @Override
    public void initialize() {
    }

    @Override
    public void handleMemoryPressure(MemoryPressure level) {
    }

    @Override
    public void addBridgeIdleDebugListener(NotThreadSafeBridgeIdleDebugListener listener) {
    }

    @Override
    public void removeBridgeIdleDebugListener(NotThreadSafeBridgeIdleDebugListener listener) {
    }

    @Override
    public boolean supportsProfiling() {
        return false;
    }

    @Override
    public void startProfiler(String title) {
    }

    @Override
    public void stopProfiler(String title, String filename) {
    }

    @Override
    public void setGlobalVariable(String propName, String jsonValue) {
    }
}
