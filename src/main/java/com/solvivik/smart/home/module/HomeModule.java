/*
 * Provides an IHomeModule whose init accepts a Context and does no work.
 */
package com.solvivik.smart.home.module;

import android.content.Context;

import com.solvivik.smart.module.IHomeModule;

public class HomeModule implements IHomeModule {
    @Override
    public void init(Context context) {
    }
}
