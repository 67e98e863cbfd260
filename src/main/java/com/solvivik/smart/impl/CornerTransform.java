/*
 * Crops a Glide bitmap around its center to the aspect ratio of the requested output size and
 * paints it onto a pooled ARGB_8888 bitmap with rounded corners. transform works out the crop
 * size, scales the radius field to crop pixels, then draws the source through a clamped
 * BitmapShader shifted to the crop center. Each true corner flag paints a radius-sized square over
 * that corner, so that corner comes out square.
 */
package com.solvivik.smart.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

public class CornerTransform implements Transformation<Bitmap> {

    private BitmapPool bitmapPool;

    //圆角大小
    private float radius;

    //左上角
    private boolean topLeftCorner;

    //右上角
    private boolean topRightCorner;

    //左下角
    private boolean bottomLeftCorner;

    //右下角
    private boolean bottomRightCorner;

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }

    @NonNull
    @Override
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        int finalWidth, finalHeight;
        // Wider output keeps the full source width and derives the height from the output ratio:
        // output 200x100 on a 400x300 source gives 400x200. On a 400x150 source the height is
        // clamped to 150 and the width becomes 150*2 = 300.
        if (outWidth > outHeight) {
            float ratio = outHeight / (float) outWidth;
            finalWidth = source.getWidth();
            finalHeight = (int) (source.getWidth() * ratio);
            if (finalHeight > source.getHeight()) {
                finalHeight = source.getHeight();
                finalWidth = (int) (source.getHeight() * (outWidth / (float) outHeight));
            }
        } else if (outWidth < outHeight) {
            float ratio = outWidth / (float) outHeight;
            finalWidth = (int) (source.getHeight() * ratio);
            finalHeight = source.getHeight();
            if (finalWidth > source.getWidth()) {
                finalWidth = source.getWidth();
                finalHeight = (int) (source.getWidth() * (outHeight / (float) outWidth));
            }
        } else {
            finalWidth = Math.min(source.getWidth(), source.getHeight());
            finalHeight = finalWidth;
        }
        // The radius is in output pixels, and multiplying by finalHeight/outHeight converts it to
        // crop pixels; 10 becomes 20 when a 200-pixel-high crop is shown at 100. The field itself
        // is overwritten.
        radius = (finalHeight / (float) outHeight) * radius;

        bitmapPool = Glide.get(context).getBitmapPool();
        Bitmap outBitmap = bitmapPool.get(finalWidth, finalHeight, Bitmap.Config.ARGB_8888);
        if (outBitmap == null) {
            outBitmap = Bitmap.createBitmap(finalWidth, finalHeight, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(outBitmap);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        //边界处理
        int dx = (source.getWidth() - finalWidth) / 2;
        int dy = (source.getHeight() - finalHeight) / 2;
        // dx and dy are half the trimmed size, and translating the shader back by them centers the
        // crop; a 400x300 source cropped to 400x200 shifts up by 50.
        if (dx != 0 || dy != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-dx, -dy);
            shader.setLocalMatrix(matrix);
        }

        paint.setShader(shader);
        paint.setAntiAlias(true);
        // 画圆角
        RectF outRect = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
        // The corner squares drawn next reuse this shader, so they show the matching source
        // pixels, not a flat color.
        canvas.drawRoundRect(outRect, radius, radius, paint);
        //左上角
        if (topLeftCorner) {
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        //右上角
        if (topRightCorner) {
            canvas.drawRect(canvas.getWidth() - radius, 0, canvas.getWidth(), radius, paint);
        }
        //左下角
        if (bottomLeftCorner) {
            canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
        }
        //右下角
        if (bottomRightCorner) {
            //普通画实心矩形
            canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(), canvas.getHeight(), paint);
        }
        // The pool is passed so the bitmap can go back to it once Glide releases the resource.
        return BitmapResource.obtain(outBitmap, bitmapPool);
    }
}
