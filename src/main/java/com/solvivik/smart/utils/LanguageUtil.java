/*
 * Holds only a nested class whose static initializer builds a ThreadLocal and keeps no reference
 * to it.
 */
package com.solvivik.smart.utils;

public class LanguageUtil {

    private static class Holder {
        static {
            new ThreadLocal<Boolean>();
        }
    }
}
