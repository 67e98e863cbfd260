/*
 * A holder class that cannot be instantiated, because its constructor always throws; it contains
 * an empty nested CommandResult type.
 */
package com.solvivik.smart.utils;

class ShellUtils {

    private ShellUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static class CommandResult {

    }
}
