package com.solvivik.smart.host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Constructor;

/**
 * Host part: Retrofit picks its Android platform (callbacks on the main thread) when the VM says
 * it is Dalvik, as a device's does; the JVM that hosts Robolectric does not. This gives Retrofit
 * the platform it finds on a device. Installed for every run through robolectric.properties.
 */
@Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
public class ShadowRetrofitPlatform {

    @Implementation
    protected static Object findPlatform() throws Exception {
        Constructor<?> android = Class.forName("retrofit2.Platform$Android").getDeclaredConstructor();
        android.setAccessible(true);
        return android.newInstance();
    }
}
