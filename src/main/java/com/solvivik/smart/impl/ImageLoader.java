/*
 * Wraps Glide behind a lazily created single instance with one load method per display style:
 * plain, circular, rounded, per-corner rounded, and bitmap delivery to a listener. Most URL and
 * resource loads start from two helper builders that share caching and placeholder setup, then add
 * a transformation or the shared WEBP options before loading into the ImageView. The two
 * center-crop bitmap methods instead wrap the decoded Bitmap in a RoundedBitmapDrawable inside a
 * custom target.
 */
package com.solvivik.smart.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.solvivik.smart.api.BaseNetworkImage;
import com.solvivik.smart.api.ImageLoadListener;

public class ImageLoader extends BaseNetworkImage {

    private static ImageLoader instance;

    /**
     * These options set only the WEBP encode format. They are applied by loadResource, loadUrl and
     * loadWithPlaceholderAndError.
     */
    private RequestOptions requestOptions;

    private ImageLoader() {
        requestOptions = new RequestOptions();
        requestOptions = requestOptions.encodeFormat(Bitmap.CompressFormat.WEBP);
    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    /**
     * Keeps the memory cache on, skips the fade, and writes only the original source data to disk
     * (DATA), so transformations are redone from that data. The view's current drawable becomes
     * the placeholder, so the old image stays visible until the new one arrives.
     */
    private RequestBuilder<Drawable> getResourceRequest(ImageView imageView, int id) {
        return Glide.with(imageView.getContext())
                .load(id)
                .skipMemoryCache(false)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(imageView.getDrawable());
    }

    /**
     * Uses the same setup as getResourceRequest, but for a URL string.
     */
    private RequestBuilder<Drawable> getUrlRequest(ImageView imageView, String url) {
        return Glide.with(imageView.getContext())
                .load(url)
                .skipMemoryCache(false)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(imageView.getDrawable());
    }

    public void loadWithGranularCorners(String url, ImageView imageView, int type, int radius, int errorResId) {
        MultiTransformation<Bitmap> multiTransformation;
        // GranularRoundedCorners takes top-left, top-right, bottom-right and bottom-left, so type
        // 3 rounds only the bottom-right corner. Every other type rounds all four corners equally.
        if (type == 3) {
            //需要哪几个角就加上相对应参数的GranularRoundedCorners
            multiTransformation = new MultiTransformation<>(new GranularRoundedCorners(0, 0, radius, 0));
        } else {
            multiTransformation = new MultiTransformation<>(new GranularRoundedCorners(radius, radius, radius, radius));
        }

        // The error drawable comes from the options, while the placeholder stays the view's
        // current drawable.
        getUrlRequest(imageView, url)
                .apply(RequestOptions.bitmapTransform(multiTransformation).error(errorResId))
                .into(imageView);
    }

    public void loadCircle(String url, ImageView imageView) {
        getUrlRequest(imageView, url)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(imageView);
    }


    public void loadCircleWithPlaceholder(String url, ImageView imageView, int placeholder) {
        // One resource serves as both placeholder and error image, replacing the view's current
        // drawable as placeholder.
        getUrlRequest(imageView, url)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()).error(placeholder).placeholder(placeholder))
                .into(imageView);
    }


    //加载资源中的图片
    public void loadResource(int resId, ImageView imageView) {
        getResourceRequest(imageView, resId)
                .apply(requestOptions)
                .into(imageView);
    }

    public void loadUrl(String url, ImageView imageView) {
        getUrlRequest(imageView, url)
                .apply(requestOptions)
                .into(imageView);
    }

    public void loadRoundedCorners(String url, ImageView imageView, int radius) {
        getUrlRequest(imageView, url)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(radius)))
                .into(imageView);
    }

    public void loadWithPlaceholderAndError(String url, ImageView imageView, int placeholder, int errorResId) {
        // The placeholder set here overrides the view drawable that getUrlRequest set as
        // placeholder.
        getUrlRequest(imageView, url)
                .apply(requestOptions)
                .placeholder(placeholder)
                .error(errorResId)
                .into(imageView);
    }

    /**
     * The rounding is not a Glide transformation. After super.setResource shows the center-cropped
     * bitmap, the drawable is replaced by a RoundedBitmapDrawable that clips corners of the given
     * pixel radius at draw time.
     */
    public void loadRoundedBitmap(String url, ImageView imageView, int radius, int placeholder) {
        Glide.with(imageView.getContext())
                .asBitmap()
                .load(url)
                .apply(new RequestOptions().transform(new CenterCrop()))
                .placeholder(placeholder)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        super.setResource(resource);
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(imageView.getContext().getResources(), resource);
                        circularBitmapDrawable.setCornerRadius(radius);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    /**
     * Uses the same center-crop bitmap target as loadRoundedBitmap but sets no corner radius, and
     * the placeholder resource also serves as the error image.
     */
    public void loadBitmapWithBounds(String url, ImageView imageView, int margin, int placeholder) {
        Glide.with(imageView.getContext())
                .asBitmap()
                .load(url)
                .apply(new RequestOptions().transform(new CenterCrop()))
                .error(placeholder)
                .placeholder(placeholder)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        super.setResource(resource);
                        Drawable rectCircleDrawable =
                                RoundedBitmapDrawableFactory.create(imageView.getContext().getResources(), resource);
                        rectCircleDrawable.setBounds(margin, margin, margin, margin);
                        imageView.setImageDrawable(rectCircleDrawable);
                    }
                });
    }

    /**
     * submit() starts the load with no view target, at the image's original size. Its returned
     * future is dropped, which is why CheckResult is suppressed, so the bitmap reaches the caller
     * only through the listener.
     */
    @SuppressLint("CheckResult")
    public void loadBitmapWithListener(String url, Context context, @NonNull ImageLoadListener imageLoadListener) {
        Glide.with(context).asBitmap().load(url)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onResourceReady(Bitmap res, Object o,
                                                   Target<Bitmap> target, DataSource
                                                           dataSource, boolean b) {
                        imageLoadListener.onSuccess(res);
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e,
                                                Object o, Target<Bitmap>
                                                        target, boolean b) {
                        imageLoadListener.onError(e);
                        return false;
                    }
                }).submit();
    }
}
