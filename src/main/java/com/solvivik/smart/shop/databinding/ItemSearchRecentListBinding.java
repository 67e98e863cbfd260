/*
 * Exposes a LinearLayout as the root of a ViewBinding, and getRoot returns the stored root field
 * without looking up any child views.
 */
package com.solvivik.smart.shop.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 最近搜索中的item
 */
public final class ItemSearchRecentListBinding implements ViewBinding {

    @NonNull
    private LinearLayout root;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
