// Stand-in for the cmonbaby utils library: holds the app's package name, which the library's
// helpers are set up with at start.
package com.cmonbaby.utils;

public class UtilsManager {
    private UtilsManager() {
    }

    public static class Opration {
        private static volatile String packageName;

        private Opration() {
        }

        public static void setPackageName(String name) {
            packageName = name;
        }
    }
}
