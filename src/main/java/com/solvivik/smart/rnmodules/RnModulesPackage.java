/*
 * Registers two native modules with React Native for each application context it is handed, and
 * adds no JavaScript modules and no view managers. React Native calls createNativeModules with its
 * context, and both modules are built with that same context.
 */
package com.solvivik.smart.rnmodules;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Registers the app's own panel modules (EventModule, RequestCommentModule) with React Native and
 * supplies no native views.
 */
public class RnModulesPackage implements ReactPackage {
    @NonNull
    @Override
    public List<NativeModule> createNativeModules(@NonNull ReactApplicationContext reactApplicationContext) {
        // Each call builds new module instances for the context it is given, so no module object
        // is handed out twice.
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new EventModule(reactApplicationContext));
        modules.add(new RequestCommentModule(reactApplicationContext));
        return modules;
    }

    @NonNull
    @Override
    public List<Class<? extends JavaScriptModule>> createJSModules() {
        return Collections.emptyList();
    }

    @NonNull
    @Override
    public List<ViewManager> createViewManagers(@NonNull ReactApplicationContext reactApplicationContext) {
        return Collections.emptyList();
    }
}
