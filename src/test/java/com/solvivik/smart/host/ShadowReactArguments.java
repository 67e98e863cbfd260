package com.solvivik.smart.host;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Host part: React Native's maps for the script (WritableNativeMap) live in its native library,
 * loaded on a phone from the app's lib folder; the JVM that hosts Robolectric cannot load it. This
 * gives Arguments.createMap() a map with the same content kept in Java. Installed for every run
 * through robolectric.properties.
 */
@Implements(className = "com.facebook.react.bridge.Arguments", isInAndroidSdk = false)
public class ShadowReactArguments {

    @Implementation
    public static WritableMap createMap() {
        return new JavaMap();
    }

    /** A map for the script: strings, numbers, booleans, null, maps and arrays by key. */
    public static final class JavaMap implements WritableMap {
        private final Map<String, Object> values = new LinkedHashMap<>();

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

        @Override
        public void putMap(String key, WritableMap value) {
            values.put(key, value);
        }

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
}
