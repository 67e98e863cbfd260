/*
 * Forwards Glide's drawable load result to an ImageLoadListener, passing the drawable on success
 * and the possibly null GlideException on failure.
 */
package com.solvivik.smart.impl;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.solvivik.smart.api.ImageLoadListener;

class ImageLoadRequestListener implements RequestListener<Drawable> {

    /**
     * This is package-private and is used without a null check, so it must be set before the
     * request completes.
     */
    ImageLoadListener listener;

    @Override
    public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
        listener.onSuccess(drawable);
        // Returning false lets Glide go on updating the target as usual.
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
        listener.onError(e);
        return false;
    }
}
