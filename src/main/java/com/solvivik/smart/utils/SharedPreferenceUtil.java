/*
 * Wraps one SharedPreferences file named shareData behind a singleton created on first use. The
 * typed getter or setter is chosen from the runtime class of the value or default. init must be
 * called with a Context before any put, get or remove; otherwise context is null and those calls
 * throw. Writes use apply, so the disk write is queued while reads see the new value at once.
 */
package com.solvivik.smart.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

public final class SharedPreferenceUtil {
    private static SharedPreferenceUtil instance;
    private Context context;

    private SharedPreferenceUtil(){}

    public static SharedPreferenceUtil getInstance() {
        if (instance == null) {
            synchronized (SharedPreferenceUtil.class) {
                if (instance == null) {
                    instance = new SharedPreferenceUtil();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        // The stored Context lives as long as the singleton, so an application Context keeps an
        // Activity from being held.
        this.context = context;
    }

    public void put(String key, Object object) {

        // Only Integer, Boolean, Float, Long and String values are written. Any other type falls
        // through, so apply commits an empty edit. A null object throws at getClass.
        String type = object.getClass().getSimpleName();
        SharedPreferences sp = context.getSharedPreferences("shareData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) object);
        }
        else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) object);
        }
        else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) object);
        }
        else if ("Long".equals(type)) {
            editor.putLong(key, (Long) object);
        }
        else if ("String".equals(type)) {
            editor.putString(key, (String) object);
        }
        editor.apply();
    }

    @NonNull
    public <T> T get(String key, T defaultObject) {
        SharedPreferences sp = context.getSharedPreferences("shareData", Context.MODE_PRIVATE);
        // The default picks which typed getter runs, so it must be non-null and of the stored
        // type. For example, reading an int key with a String default makes getString throw
        // ClassCastException.
        String type = defaultObject.getClass().getSimpleName();

        if ("Integer".equals(type)) {
            return (T)Integer.valueOf(sp.getInt(key, (Integer) defaultObject));
        }
        else if ("Boolean".equals(type)) {
            return (T)Boolean.valueOf(sp.getBoolean(key, (Boolean) defaultObject));
        }
        else if ("Float".equals(type)) {
            return (T)Float.valueOf(sp.getFloat(key, (Float) defaultObject));
        }
        else if ("Long".equals(type)) {
            return (T)Long.valueOf(sp.getLong(key, (Long) defaultObject));
        }
        else if ("String".equals(type)) {
            return (T)(sp.getString(key, (String) defaultObject));
        }

        // A default of any other type is returned as it is, without reading the file.
        return defaultObject;
    }

    public void remove(String key) {
        SharedPreferences sp = context.getSharedPreferences("shareData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        editor.apply();
    }

}
