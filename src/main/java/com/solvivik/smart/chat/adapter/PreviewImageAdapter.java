/*
 * Supplies a ViewPager with one zoomable PhotoView page per image URL, and the list size sets the
 * page count. Each image loads with a placeholder shown while loading and on error. Tapping any
 * page finishes the hosting activity. The pager creates and removes pages on demand.
 */
package com.solvivik.smart.chat.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.luck.picture.lib.photoview.PhotoView;
import com.solvivik.smart.chat.R;
import com.solvivik.smart.impl.ImageLoader;

import java.util.List;

public class PreviewImageAdapter extends PagerAdapter {

    private final Activity activity;
    private List<String> imageUrls;

    public PreviewImageAdapter(Activity activity, List<String> imageUrls) {
        this.activity = activity;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key that instantiateItem returns is the PhotoView itself, so comparing identity
        // matches a page to its view.
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every page is reported as changed, so a data-set notification drops and rebuilds all
        // pages instead of keeping stale ones.
        return POSITION_NONE;
    }

    /**
     * 加载单个图片，给imageview设置图片
     */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(activity);
        if (imageUrls != null && !imageUrls.isEmpty()) {
            ImageLoader.getInstance().loadWithPlaceholderAndError(imageUrls.get(position),
                    photoView, R.drawable.icon_placeholder, R.drawable.icon_placeholder);
            photoView.setOnPhotoTapListener((view, x, y) -> {
            });
        }

        photoView.setOnClickListener(v -> closeActivity(v));
        container.addView(photoView);
        return photoView;
    }

    private void closeActivity(View view) {
        activity.finish();
    }


    /**
     * 销毁图片，移除view
     */
    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        container.removeView(((View) object));
    }
}
