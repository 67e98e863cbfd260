/*
 * Declares an empty public class with no fields or methods.
 */
package com.solvivik.smart.um;

public class PushConstants {
}
