/*
 * Abstract MicroService keyed by app id: getFragment may return null, and subclasses also
 * implement removing and hiding that app's fragment.
 */
package com.zenlanex.smart.gzlminiapp.open.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.calverex.smart.api.service.MicroService;

public abstract class AbsMiniAppFragmentService extends MicroService {
    @Nullable
    public abstract Fragment getFragment(@NonNull String appId);

    public abstract void removeFragment(@NonNull String appId);

    public abstract void hideFragment(@NonNull String appId);
}
