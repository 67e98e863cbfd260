/*
 * Declares an empty public class with no fields or methods.
 */
package com.solvivik.smart.utils;

public class ShareUtil {
}
