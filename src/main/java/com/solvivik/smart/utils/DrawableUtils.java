/*
 * Declares a class with no fields or methods.
 */
package com.solvivik.smart.utils;

public class DrawableUtils {
}
