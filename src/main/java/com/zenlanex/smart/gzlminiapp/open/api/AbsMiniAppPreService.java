/*
 * Abstract MicroService with one preload method taking a required app id plus a nullable scene and
 * tag.
 */
package com.zenlanex.smart.gzlminiapp.open.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calverex.smart.api.service.MicroService;

public abstract class AbsMiniAppPreService extends MicroService {
    public abstract void preload(@NonNull String appId, @Nullable String scene, @Nullable String tag);
}
