/*
 * Stand-in for the device-cloud SDK: a request to open a page of the SDK by name (target), with
 * its parameters.
 */
package com.calverex.smart.api.router;

import android.content.Context;
import android.os.Bundle;

public class UrlBuilder {
    public Context context;
    public String target;
    public Bundle params = new Bundle();
    public int requestCode = -1;

    public UrlBuilder(Context context, String target) {
        this.context = context;
        this.target = target;
    }

    public UrlBuilder putString(String key, String value) {
        params.putString(key, value);
        return this;
    }

    public UrlBuilder putLong(String key, long value) {
        params.putLong(key, value);
        return this;
    }

    public UrlBuilder putInt(String key, int value) {
        params.putInt(key, value);
        return this;
    }

    public UrlBuilder putBoolean(String key, boolean value) {
        params.putBoolean(key, value);
        return this;
    }

    public UrlBuilder putExtras(Bundle extras) {
        if (extras != null) {
            params.putAll(extras);
        }
        return this;
    }

    public UrlBuilder setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    @Override
    public String toString() {
        return "UrlBuilder{target='" + target + "', params=" + params + "}";
    }
}
