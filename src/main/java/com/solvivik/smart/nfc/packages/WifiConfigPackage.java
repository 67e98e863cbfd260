/*
 * Registers WifiConfigModule as the one native module this React Native package exposes; the
 * bridge calls createNativeModules with its application context, and the package adds no views or
 * JS modules.
 */
package com.solvivik.smart.nfc.packages;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.solvivik.smart.nfc.modules.WifiConfigModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WifiConfigPackage implements ReactPackage {
    @NonNull
    @Override
    public List<NativeModule> createNativeModules(@NonNull ReactApplicationContext reactApplicationContext) {
        // Double-brace initialisation: an anonymous ArrayList subclass whose instance initialiser
        // adds a new WifiConfigModule on each call.
        return new ArrayList<NativeModule>() {
            {
                add(new WifiConfigModule(reactApplicationContext));
            }
        };
    }

    /**
     * No JS modules: the bridge's React Native release still asks each package for them.
     */
    @NonNull
    @Override
    public List<Class<? extends JavaScriptModule>> createJSModules() {
        return Collections.emptyList();
    }

    @NonNull
    @Override
    public List<ViewManager> createViewManagers(@NonNull ReactApplicationContext reactApplicationContext) {
        // Empty, so this package contributes no native UI components.
        return Collections.emptyList();
    }
}
