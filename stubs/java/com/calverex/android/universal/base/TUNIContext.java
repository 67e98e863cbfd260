/*
 * Stand-in for the device-cloud SDK: the context a mini-app container gives its plugins (the
 * Android context the mini-app runs in).
 */
package com.calverex.android.universal.base;

import android.content.Context;

public class TUNIContext {
    private final Context context;

    public TUNIContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
