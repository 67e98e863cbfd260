/*
 * Uses a PopupDrawerLayout from the com.lxj.xpopup widget package as the ViewBinding root,
 * returned by getRoot with that exact type.
 */
package com.solvivik.tuya.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lxj.xpopup.widget.PopupDrawerLayout;

public final class XpopupDrawerPopupViewBinding implements ViewBinding {
    @NonNull
    private PopupDrawerLayout rootView;

    @Override
    @NonNull
    public PopupDrawerLayout getRoot() {
        return rootView;
    }

}
