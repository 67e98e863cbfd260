/*
 * Launches system pick and crop intents, and the PictureSelector gallery, from either an Activity
 * or a Fragment. Results come back under request code 1 for image pick, 3 for crop and 4 for video
 * pick, which the caller's onActivityResult must match. IMAGE_NAME names both the output folder
 * and the file on external storage. pickImage and pickVideo append a timestamp to it, while
 * startCrop and getOutputFile rebuild paths from its current value. handleCameraResult and
 * getImagePath read photoFile, which must point at the captured picture.
 */
package com.solvivik.smart.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.io.IOException;

public class SystemCameraManager {
    private File photoFile;
    /**
     * Each pick call sets the name to the base name plus a fresh timestamp, so only the latest
     * timestamp is kept.
     */
    private String IMAGE_NAME = "error_image";

    public void startCrop(Object context, Uri uri, boolean is24){
        Intent intent = new Intent("com.android.camera.action.CROP");
        if(is24) {
            // Read and write grants let the crop app open a content URI and write its result.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 16);
        intent.putExtra("aspectY", 9);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        //将此属性设置为true，这样裁剪框就不会具有面部检测
        intent.putExtra("noFaceDetection", true);
        // With return-data false, the cropped image is not sent back in the result intent; it is
        // written to the output URI set below.
        intent.putExtra("return-data", false);
        //设置输出格式
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

        // A directory named IMAGE_NAME is created under external storage, and the JPEG with the
        // same base name goes inside it.
        File mCurrentPhotoFile = new File(Environment.getExternalStorageDirectory().getPath(), this.IMAGE_NAME);
        //判断文件夹是否存在 如果不存在则新建该文件夹
        if (!mCurrentPhotoFile.exists()){
            mCurrentPhotoFile.mkdirs();
        }
        //创建裁剪输出文件
        File mTmpFile = new File(mCurrentPhotoFile, this.IMAGE_NAME + ".jpeg");
        if (!mTmpFile.exists()){
            try{
                // If creating the file fails, the exception is printed and the crop still starts
                // with the same output URI.
                mTmpFile.createNewFile();
            }catch (IOException e){
                e.printStackTrace();
            }
        }
        intent.putExtra("output", Uri.fromFile(mTmpFile));
        // A context that is neither an Activity nor a Fragment makes the method return without
        // launching anything; pickImage and pickVideo behave the same way.
        if(context instanceof Activity){
            ((Activity) context).startActivityForResult(intent,3);
        }else if(context instanceof Fragment){
            ((Fragment) context).startActivityForResult(intent,3);
        }
    }

    public void pickImage(Object context) {
        this.IMAGE_NAME = "error_image" + System.currentTimeMillis();
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        if(context instanceof Activity){
            ((Activity) context).startActivityForResult(intent,1);
        }else if(context instanceof Fragment){
            ((Fragment) context).startActivityForResult(intent,1);
        }
    }

    public void selectPictures(Object context, OnResultCallbackListener<LocalMedia> listener) {

        // Any context that is not an Activity is cast to Fragment, so other types throw
        // ClassCastException.
        if(context instanceof Activity){

            PictureSelector.create((Activity) context)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .forResult(listener);

        } else {
            PictureSelector.create((Fragment) context)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())

                    .forResult(listener);

        }
    }


    public void pickVideo(Object context) {
        this.IMAGE_NAME = "error_image" + System.currentTimeMillis();
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
        if(context instanceof Activity){
            ((Activity) context).startActivityForResult(intent,4);
        }else if(context instanceof Fragment){
            ((Fragment) context).startActivityForResult(intent,4);
        }
    }

    public void handleCameraResult(Object context, int resultCode){
        // Any other result code does nothing.
        if (resultCode == Activity.RESULT_OK){
            Uri uri = null;
            // On API 24 and above, the file is shared through FileProvider with the package name
            // as authority, which needs a matching provider declaration. Older versions use a
            // plain file URI.
            if (Build.VERSION.SDK_INT >= 24){
                if(context instanceof Activity){
                    uri = FileProvider.getUriForFile((Activity)context, ((Activity)context).getPackageName(), photoFile);
                }else if(context instanceof Fragment){
                    uri = FileProvider.getUriForFile(((Fragment)context).getContext(), ((Fragment)context).getContext().getPackageName(), photoFile);
                }
                startCrop(context, uri, true);
            } else {
                uri = Uri.fromFile(photoFile);
                startCrop(context, uri, true);
            }
        }
    }

    public String getImagePath(Activity context, int resultCode){
        Uri uri = null;
        if (resultCode == Activity.RESULT_OK){
            if (Build.VERSION.SDK_INT >= 24){
                uri = FileProvider.getUriForFile(context, context.getPackageName(), photoFile);
            } else {
                uri = Uri.fromFile(photoFile);
            }
            // Returns the capture path, or an empty string when resultCode is not OK.
            if(photoFile != null) {
                return photoFile.getPath();
            }
        }
        return "";
    }

    public File getOutputFile(int resultCode){
        // Without an OK result this returns the IMAGE_NAME directory itself. With OK it returns
        // the JPEG inside that directory, the same file startCrop used as long as IMAGE_NAME has
        // not changed since.
        File file = new File(Environment.getExternalStorageDirectory().getPath(), this.IMAGE_NAME);
        if (resultCode == Activity.RESULT_OK){
            file = new File(file, this.IMAGE_NAME + ".jpeg");
        }
        return file;
    }

}
