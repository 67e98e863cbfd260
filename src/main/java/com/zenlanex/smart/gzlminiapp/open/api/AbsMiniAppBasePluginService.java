/*
 * Abstract MicroService with one entry point for handling a plugin event. It takes a context,
 * event, value, map, original string and invoke site, plus a nullable callback id and a result
 * callback.
 */
package com.zenlanex.smart.gzlminiapp.open.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenlanex.smart.gzlminiapp.open.callback.MiniAppResultCallback;
import com.calverex.android.universal.base.TUNIContext;
import com.calverex.smart.api.service.MicroService;

import java.util.Map;

public abstract class AbsMiniAppBasePluginService extends MicroService {
    public abstract void invokePlugin(@NonNull TUNIContext context, String event, String value, Map<String,Object> map, String originString, String invokeSite, @Nullable String callbackId, MiniAppResultCallback miniAppResultCallback);

}
