/*
 * Binds an empty-state layout whose only bound view is its RelativeLayout root, exposed both as
 * root and as container.
 */
package com.solvivik.smart.shop.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 空数据展示
 */
public final class ItemShopEmptyBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final RelativeLayout container;

    private ItemShopEmptyBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout container) {
        this.root = root;
        this.container = container;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemShopEmptyBinding bind(@NonNull View view) {
        // A null view fails with a NullPointerException whose message is rootView. A view that is
        // not a RelativeLayout fails on the cast below.
        if (view == null) throw new NullPointerException("rootView");
        RelativeLayout root = (RelativeLayout) view;
        return new ItemShopEmptyBinding(root, root);
    }
}
