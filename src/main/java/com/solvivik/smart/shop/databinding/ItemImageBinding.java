/*
 * Exposes an ImageView as the root of a ViewBinding, and getRoot returns the stored root field
 * without any view lookup.
 */
package com.solvivik.smart.shop.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 图片适配布局
 */
public final class ItemImageBinding implements ViewBinding {

    @NonNull
    private ImageView root;

    @Override
    @NonNull
    public ImageView getRoot() {
        return root;
    }
}
