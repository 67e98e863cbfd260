/*
 * Bridges native events to JavaScript. While the host activity is alive, this module is the
 * EventManager's listener. Each onDataChange it receives is re-emitted to JS through the device
 * event emitter, with the code as the event name and params as the payload. Registration is
 * refreshed on every resume and cleared on destroy.
 */
package com.solvivik.smart.rnmodules;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.solvivik.smart.listener.EventListener;
import com.solvivik.smart.manager.EventManager;

import org.jetbrains.annotations.NotNull;

public class EventModule extends ReactContextBaseJavaModule implements EventListener, LifecycleEventListener {

    /**
     * The lifecycle listener is added only when a context is given. With a null context the resume
     * and destroy hooks never run, so the module never registers itself.
     */
    public EventModule(@Nullable ReactApplicationContext reactContext) {
        super(reactContext);
        if (reactContext != null) {
            reactContext.addLifecycleEventListener(this);
        }
    }

    @Override
    public void onDataChange(String code, Object params) {
        getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(code, params);
    }

    @NotNull
    @Override
    public String getName() {
        return "EventModule";
    }

    @Override
    public void onHostResume() {
        // Activity `onResume`
        EventManager.getInstance().setListener(this);
    }

    @Override
    public void onHostPause() {
        // Activity `onPause`
    }

    @Override
    public void onHostDestroy() {
        // Activity `onDestroy`
        EventManager.getInstance().removeListener();
    }
}
