/*
 * Loads video thumbnails: the frame is decoded on the network IO executor, then set on the
 * ImageView from the main thread, with a placeholder when decoding throws or yields nothing.
 */
package com.solvivik.smart.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.solvivik.tuya.R;

/**
 * 视频处理工具类
 */
public class VideoUtil {
    //提取缩略图
    public static void loadVideoThumbnail(ImageView imageView,String path){
        AppExecutors.getInstance().getNetworkIO().execute(()->{
            Bitmap bitmap = null;
            try {
                bitmap = extractVideoFrame(path);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // An effectively final copy lets the main-thread lambda capture the result; after an
            // exception it stays null and selects the placeholder.
            Bitmap finalBitmap = bitmap;
            AppExecutors.getInstance().getMainThread().execute(()->{
                if (finalBitmap == null) {
                    imageView.setImageResource(R.drawable.icon_placeholder);
                } else {
                    imageView.setImageBitmap(finalBitmap);
                }
            });
        });
    }

    /**
     * 提取视频帧，取不到时使用系统生成的缩略图
     *
     * @param videoPath
     * @return
     */
    public static Bitmap extractVideoFrame(String videoPath){
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        Bitmap bitmap;
        try {
            mmr.setDataSource(videoPath);
            // With no time given, the retriever chooses a representative frame. Release runs in
            // finally, so the retriever is freed even when setDataSource throws, and that
            // exception still reaches the caller.
            bitmap = mmr.getFrameAtTime();
        } finally {
            try {
                mmr.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Falls back to the platform MICRO_KIND thumbnail, which can itself be null.
        if(bitmap == null) {
            bitmap =ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MICRO_KIND);
        }

        return bitmap;
    }
}
