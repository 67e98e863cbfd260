/*
 * Provides a Glide target that, once its two view fields are set, shows a delivered bitmap either
 * in the plain ImageView or in the SubsamplingScaleImageView, depending on whether MediaUtils
 * judges it long. It repeats the choice made inside GlideEngine's loadImage but reports no loading
 * state.
 */
package com.solvivik.smart.utils;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * 识别长图并切换展示控件的 Glide 回调目标。
 */
class GlideLongImageTarget extends ImageViewTarget<Bitmap> {
    /**
     * Both fields start null and are package-private. They must be assigned before a bitmap is
     * delivered, or setResource throws NullPointerException.
     */
    ImageView imageView;
    SubsamplingScaleImageView longImageView;

    protected GlideLongImageTarget() {
        // Passes null as the target's own view. The views that setResource touches come only from
        // the two fields.
        super(null);
    }

    @Override
    protected void setResource(@Nullable Bitmap resource) {
        // A null bitmap is ignored and leaves both views' visibility as it was.
        if (resource != null) {
            boolean eqLongImage = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());  
            longImageView.setVisibility(eqLongImage ? View.VISIBLE : View.GONE);  
            imageView.setVisibility(eqLongImage ? View.GONE : View.VISIBLE);
            if (eqLongImage) {  
                // 加载长图  
                longImageView.setQuickScaleEnabled(true);  
                longImageView.setZoomEnabled(true);  
                longImageView.setDoubleTapZoomDuration(100);  
                longImageView.setMinimumScaleType(2);  
                longImageView.setDoubleTapZoomDpi(2);  
                // A new ImageViewState each time opens every long image in the same initial state.
                longImageView.setImage(ImageSource.bitmap(resource), new ImageViewState(0, new PointF(0, 0), 0));
            } else {  
                imageView.setImageBitmap(resource);  
            }  
        }  
    }  
}
