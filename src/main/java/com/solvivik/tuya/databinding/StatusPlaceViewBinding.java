/*
 * Binds one view that acts both as the root and as the public secondaryView field, so callers
 * reach the same view either way.
 */
package com.solvivik.tuya.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class StatusPlaceViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View secondaryView;

    private StatusPlaceViewBinding(@NonNull View rootView, @NonNull View secondaryView) {
        this.rootView = rootView;
        this.secondaryView = secondaryView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static StatusPlaceViewBinding bind(@NonNull View rootView) {
        // The explicit check matters because NonNull is only an annotation and does not stop a
        // null argument at runtime.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child lookup happens here, so secondaryView and the root refer to the same object.
        View secondaryView = rootView;
        return new StatusPlaceViewBinding(rootView, secondaryView);
    }
}
