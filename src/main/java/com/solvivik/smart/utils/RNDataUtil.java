/*
 * Converts a React Native readable map into a HashMap tree that plain Java code can read.
 * toHashMap and toList call each other for every nested map or array, so a JS object of any depth
 * comes out as nested HashMap and ArrayList values. Numbers always come out as Double, so a JS 3
 * arrives as 3.0.
 */
package com.solvivik.smart.utils;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Turns the maps React Native hands to native modules into plain Java collections.
 */
public class RNDataUtil {

    /**
     * Keys keep their JS values: null, Boolean, Double (JS numbers), String, HashMap, ArrayList.
     * A null map gives an empty one.
     */
    public static HashMap<String, Object> toHashMap(ReadableMap map) {
        HashMap<String, Object> result = new HashMap<>();
        if (map == null) {
            return result;
        }
        ReadableMapKeySetIterator iterator = map.keySetIterator();
        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();
            switch (map.getType(key)) {
                case Null:
                    // A JS null is stored as a key with a null value, so containsKey still reports
                    // the key even though get returns null.
                    result.put(key, null);
                    break;
                case Boolean:
                    result.put(key, map.getBoolean(key));
                    break;
                case Number:
                    // JS has a single number type, so every number is read as a double, and
                    // callers that need an int must narrow it: 5 arrives as 5.0.
                    result.put(key, map.getDouble(key));
                    break;
                case String:
                    result.put(key, map.getString(key));
                    break;
                case Map:
                    result.put(key, toHashMap(map.getMap(key)));
                    break;
                case Array:
                    result.put(key, toList(map.getArray(key)));
                    break;
            }
        }
        return result;
    }

    /**
     * Works like toHashMap element by element and keeps positions, so the JS array [1, null, "a"]
     * becomes [1.0, null, "a"] with the null in its place.
     */
    private static List<Object> toList(ReadableArray array) {
        List<Object> result = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            switch (array.getType(i)) {
                case Null:
                    result.add(null);
                    break;
                case Boolean:
                    result.add(array.getBoolean(i));
                    break;
                case Number:
                    result.add(array.getDouble(i));
                    break;
                case String:
                    result.add(array.getString(i));
                    break;
                case Map:
                    result.add(toHashMap(array.getMap(i)));
                    break;
                case Array:
                    result.add(toList(array.getArray(i)));
                    break;
            }
        }
        return result;
    }
}
