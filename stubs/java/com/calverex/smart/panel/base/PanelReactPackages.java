/*
 * Stand-in for the device-cloud SDK: where the app hands the panels its React Native packages
 * (native modules a panel's script may call). Each panel opened afterwards makes the packages'
 * modules for its own React context (PanelJsHost).
 */
package com.calverex.smart.panel.base;

import com.facebook.react.ReactPackage;

import java.util.ArrayList;
import java.util.List;

public final class PanelReactPackages {
    private static final List<ReactPackage> packages = new ArrayList<>();

    private PanelReactPackages() {
    }

    /** A package of a class given before is replaced (the app hands them again on each start). */
    public static synchronized void addPackage(ReactPackage reactPackage) {
        if (reactPackage == null) {
            return;
        }
        packages.removeIf(p -> p.getClass() == reactPackage.getClass());
        packages.add(reactPackage);
    }

    public static synchronized List<ReactPackage> getPackages() {
        return new ArrayList<>(packages);
    }

    /** Forgets the packages (a new process on a phone). */
    public static synchronized void reset() {
        packages.clear();
    }
}
