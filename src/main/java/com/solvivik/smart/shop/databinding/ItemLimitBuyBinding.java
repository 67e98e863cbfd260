/*
 * Exposes a RelativeLayout as the root of a ViewBinding, and getRoot returns the stored root field
 * without looking up any child views.
 */
package com.solvivik.smart.shop.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 商城限时抢购item 布局
 */
public final class ItemLimitBuyBinding implements ViewBinding {

    @NonNull
    private RelativeLayout root;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }
}
