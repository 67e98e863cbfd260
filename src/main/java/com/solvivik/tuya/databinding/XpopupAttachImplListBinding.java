/*
 * Holds a VerticalRecyclerView from the com.lxj.xpopup widget package as the ViewBinding root,
 * which getRoot returns with that exact type.
 */
package com.solvivik.tuya.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lxj.xpopup.widget.VerticalRecyclerView;

public final class XpopupAttachImplListBinding implements ViewBinding {
    @NonNull
    private VerticalRecyclerView rootView;

    @Override
    @NonNull
    public VerticalRecyclerView getRoot() {
        return rootView;
    }

}
