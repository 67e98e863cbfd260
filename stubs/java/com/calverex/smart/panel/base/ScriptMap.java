// Stand-in for React Native's maps for the script (WritableNativeMap): on a phone their content lives
// in React Native's native library, which a JVM can't load; here it is kept in Java. The panel host's
// script example hands a module its object arguments in one; the test host's Arguments.createMap()
// gives one.
package com.calverex.smart.panel.base;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A map for the script: strings, numbers, booleans, null, maps and arrays by key. */
public final class ScriptMap implements WritableMap {
    private final Map<String, Object> values = new LinkedHashMap<>();

    /** The script's object as a module gets it: nested objects become maps too. */
    static ScriptMap of(Map<?, ?> object) {
        ScriptMap map = new ScriptMap();
        for (Map.Entry<?, ?> entry : object.entrySet()) {
            Object v = entry.getValue();
            if (v instanceof List) {
                throw new UnsupportedOperationException("Arrays are not passed by this example");
            }
            map.values.put(String.valueOf(entry.getKey()), v instanceof Map ? of((Map<?, ?>) v) : v);
        }
        return map;
    }

    @Override
    public boolean hasKey(String name) {
        return values.containsKey(name);
    }

    @Override
    public boolean isNull(String name) {
        return values.get(name) == null;
    }

    @Override
    public boolean getBoolean(String name) {
        return (Boolean) values.get(name);
    }

    @Override
    public double getDouble(String name) {
        return ((Number) values.get(name)).doubleValue();
    }

    @Override
    public int getInt(String name) {
        return ((Number) values.get(name)).intValue();
    }

    @Override
    public String getString(String name) {
        return (String) values.get(name);
    }

    @Override
    public ReadableArray getArray(String name) {
        return (ReadableArray) values.get(name);
    }

    @Override
    public ReadableMap getMap(String name) {
        return (ReadableMap) values.get(name);
    }

    /**
     * In this stub a missing key gives ReadableType.Null, unlike React Native's ReadableNativeMap,
     * which throws NoSuchKeyException.
     */
    @Override
    public ReadableType getType(String name) {
        Object v = values.get(name);
        return v == null ? ReadableType.Null : v instanceof Boolean ? ReadableType.Boolean
                : v instanceof Number ? ReadableType.Number : v instanceof ReadableMap ? ReadableType.Map
                : v instanceof ReadableArray ? ReadableType.Array : ReadableType.String;
    }

    @Override
    public ReadableMapKeySetIterator keySetIterator() {
        Iterator<String> keys = new ArrayList<>(values.keySet()).iterator();
        return new ReadableMapKeySetIterator() {
            @Override
            public boolean hasNextKey() {
                return keys.hasNext();
            }

            @Override
            public String nextKey() {
                return keys.next();
            }
        };
    }

    @Override
    public void putNull(String key) {
        values.put(key, null);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    @Override
    public void putDouble(String key, double value) {
        values.put(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        values.put(key, value);
    }

    @Override
    public void putString(String key, String value) {
        values.put(key, value);
    }

    @Override
    public void putArray(String key, WritableArray value) {
        values.put(key, value);
    }

    /**
     * This stub keeps any WritableMap or null as given, while React Native's WritableNativeMap
     * asserts that the value is a WritableNativeMap.
     */
    @Override
    public void putMap(String key, WritableMap value) {
        values.put(key, value);
    }

    /**
     * This stub accepts any ReadableMap, keeps its nested maps and arrays by reference and stores
     * numbers as Double, while React Native's WritableNativeMap.merge asserts that the source is a
     * ReadableNativeMap.
     */
    @Override
    public void merge(ReadableMap source) {
        ReadableMapKeySetIterator keys = source.keySetIterator();
        while (keys.hasNextKey()) {
            String key = keys.nextKey();
            ReadableType type = source.getType(key);
            values.put(key, type == ReadableType.Null ? null : type == ReadableType.Boolean ? source.getBoolean(key)
                    : type == ReadableType.Number ? (Object) source.getDouble(key)
                    : type == ReadableType.String ? source.getString(key)
                    : type == ReadableType.Map ? source.getMap(key) : source.getArray(key));
        }
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
