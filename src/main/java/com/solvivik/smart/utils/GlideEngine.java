/*
 * Implements ImageEngine from com.luck.picture.lib on top of Glide through one shared instance
 * that loads full images, folder thumbnails, grid thumbnails and GIFs. The callback-driven
 * loadImage decodes to a Bitmap and decides per image whether to show it in the plain ImageView or
 * in the SubsamplingScaleImageView, hiding the other. The other loaders pass the URL straight to
 * Glide with fixed sizes, crops or a placeholder. Every request is bound through Glide.with to the
 * given Context, so it follows that context's lifecycle.
 */
package com.solvivik.smart.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.solvivik.tuya.R;

/**
 * Picture Selector 图片加载引擎（基于 Glide）。
 */
public class GlideEngine implements ImageEngine {

    /**
     * Private, so instances come only from createGlideEngine.
     */
    private GlideEngine() {  
    }  

    /**
     * Filled on the first createGlideEngine call and returned unchanged on every later one.
     */
    private static GlideEngine instance;

    /**
     * The one engine, made on first use.
     */
    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }
  
    /**  
     * 加载图片资源（通用入口，兼容长图）。
     *
     * @param context    上下文
     * @param url        图片地址
     * @param imageView  普通图
     * @param longImageView 长图视图
     * @param callback   图片加载回调
     */  
    @Override  
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // asBitmap() is needed so the target receives a Bitmap whose width and height can be
        // measured before a view is picked.
        Glide.with(context).asBitmap().load(url).into(new ImageViewTarget<Bitmap>(imageView) {  
            @Override  
            public void onLoadFailed(@Nullable Drawable errorDrawable) {  
                super.onLoadFailed(errorDrawable);  
                // The placeholder step calls onShowLoading. Both a load failure and a delivered bitmap
                // call onHideLoading.
                if (callback != null) {
                    callback.onHideLoading();
                }  
            }

            @Override  
            public void onLoadStarted(@Nullable Drawable placeholder) {  
                super.onLoadStarted(placeholder);  
                if (callback != null) {
                    callback.onShowLoading();
                }  
            }

            @Override  
            protected void setResource(@Nullable Bitmap resource) {  
                // Loading is hidden before the bitmap is checked, so a null resource still ends
                // the loading state but changes no view.
                if (callback != null) {
                    callback.onHideLoading();
                }  
                if (resource != null) {
                    // isLongImg judges by the bitmap's pixel width and height. True shows the long
                    // view and hides the plain one, and false does the reverse, so exactly one of
                    // the two is visible.
                    boolean eqLongImage = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());  
                    // longImageView is used without a null check, so callers must pass one
                    // whenever a bitmap can arrive.
                    longImageView.setVisibility(eqLongImage ? View.VISIBLE : View.GONE);  
                    imageView.setVisibility(eqLongImage ? View.GONE : View.VISIBLE);
                    if (eqLongImage) {  
                        // 加载长图  
                        longImageView.setQuickScaleEnabled(true);  
                        longImageView.setZoomEnabled(true);  
                        // Zoom and quick-scale are enabled and a double tap zooms over 100 ms.
                        // These settings are applied again for every long image.
                        longImageView.setDoubleTapZoomDuration(100);  
                        longImageView.setMinimumScaleType(2);  
                        longImageView.setDoubleTapZoomDpi(2);  
                        // The bitmap is handed over directly with a new ImageViewState, so each
                        // long image starts from the same initial state rather than from the
                        // previous image's.
                        longImageView.setImage(ImageSource.bitmap(resource), new ImageViewState(0, new PointF(0, 0), 0));
                    } else {  
                        imageView.setImageBitmap(resource);  
                    }  
                }  
            }  
        });  
    }  
  
    /**  
     * 不带回调的图片加载。
     *
     * @param context   上下文
     * @param url       图片地址
     * @param imageView 图片视图
     */  
    public void loadAsGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {  
        // asGif() makes Glide decode the source as an animated GIF. No placeholder or size limit
        // is set.
        Glide.with(context).asGif().load(url).into(imageView);  
    }  
  
    /**  
     * 加载图片并做圆角处理。
     *
     * @param context   上下文
     * @param url       图片地址
     * @param imageView 图片视图
     */  
    @Override  
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {  
        // override(180, 180) followed by sizeMultiplier(0.5f) requests about 90 x 90 px,
        // center-cropped. The placeholder shows until the bitmap arrives.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().sizeMultiplier(0.5f).apply(new RequestOptions().placeholder(R.drawable.picture_image_placeholder)).into(new BitmapImageViewTarget(imageView) {  
            @Override  
            protected void setResource(Bitmap resource) {  
                // Overriding setResource wraps the bitmap in a RoundedBitmapDrawable instead of
                // setting it directly. The radius of 8 is in pixels, not dp.
                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);  
                circularBitmapDrawable.setCornerRadius(8);  
                imageView.setImageDrawable(circularBitmapDrawable);  
            }  
        });  
    }  
  
  
    /**  
     * 加载图片。
     *
     * @param context   上下文
     * @param url       图片地址
     * @param imageView 图片视图
     */  
    @Override  
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {  
        // No size, crop or placeholder is set, so Glide sizes the request from the ImageView
        // itself.
        Glide.with(context).load(url).into(imageView);  
    }

    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Grid cells get 200 x 200 px center-cropped images with the same placeholder as folder
        // thumbnails, but no rounding.
        Glide.with(context).load(url).override(200, 200).centerCrop().apply(new RequestOptions().placeholder(R.drawable.picture_image_placeholder)).into(imageView);
    }

}
