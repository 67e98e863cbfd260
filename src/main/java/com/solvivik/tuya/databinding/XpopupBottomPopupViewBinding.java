/*
 * Holds a SmartDragLayout from the com.lxj.xpopup widget package as the ViewBinding root and
 * returns it, with that type, from getRoot.
 */
package com.solvivik.tuya.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lxj.xpopup.widget.SmartDragLayout;

public final class XpopupBottomPopupViewBinding implements ViewBinding {
    @NonNull
    private SmartDragLayout rootView;

    @Override
    @NonNull
    public SmartDragLayout getRoot() {
        return rootView;
    }

}
