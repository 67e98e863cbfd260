/*
 * Declares an empty class with no fields or methods.
 */
package com.solvivik.smart.tuya.manager;

public class TuyaMemberManager {
}
