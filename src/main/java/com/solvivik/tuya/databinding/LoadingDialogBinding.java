/*
 * Holds a ConstraintLayout as the root of a view binding and returns it, typed as
 * ConstraintLayout, from getRoot.
 */
package com.solvivik.tuya.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LoadingDialogBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootView;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
