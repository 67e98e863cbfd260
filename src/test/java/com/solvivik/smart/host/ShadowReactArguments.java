package com.solvivik.smart.host;

import com.calverex.smart.panel.base.ScriptMap;
import com.facebook.react.bridge.WritableMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host part: React Native's maps for the script (WritableNativeMap) live in its native library,
 * loaded on a phone from the app's lib folder; the JVM that hosts Robolectric cannot load it. This
 * gives Arguments.createMap() a map with the same content kept in Java (the panel host's
 * ScriptMap). Installed for every run through robolectric.properties.
 */
@Implements(className = "com.facebook.react.bridge.Arguments", isInAndroidSdk = false)
public class ShadowReactArguments {

    @Implementation
    public static WritableMap createMap() {
        return new ScriptMap();
    }
}
