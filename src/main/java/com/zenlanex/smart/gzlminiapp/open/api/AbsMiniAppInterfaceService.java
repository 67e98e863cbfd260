/*
 * Abstract MicroService with one method that opens an interface from an Activity, with a nullable
 * name and params.
 */
package com.zenlanex.smart.gzlminiapp.open.api;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.calverex.smart.api.service.MicroService;

public abstract class AbsMiniAppInterfaceService extends MicroService {
    public abstract void openInterface(Activity activity,@Nullable String name,@Nullable String params);
}
