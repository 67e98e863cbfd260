/*
 * Holds a PartShadowContainer from the com.lxj.xpopup widget package as the binding root, returned
 * with that type by getRoot.
 */
package com.solvivik.tuya.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lxj.xpopup.widget.PartShadowContainer;

public final class XpopupPartshadowPopupViewBinding implements ViewBinding {
    @NonNull
    private PartShadowContainer rootView;

    @Override
    @NonNull
    public PartShadowContainer getRoot() {
        return rootView;
    }

}
