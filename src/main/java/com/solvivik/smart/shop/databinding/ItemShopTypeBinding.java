/*
 * Exposes a LinearLayout as the root of a ViewBinding, and getRoot returns the stored root field
 * without any child lookup.
 */
package com.solvivik.smart.shop.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 商城分类 item 布局
 */
public final class ItemShopTypeBinding implements ViewBinding {

    @NonNull
    private LinearLayout root;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
