/*
 * Feeds the home carousel from a list of home banner beans. onCreateHolder inflates the shared
 * banner item layout and stretches it to fill the parent, and the holder keeps the image view
 * found by id. onBindView loads each bean's picture into that view with 10dp rounded corners and
 * the banner placeholder, the same drawing CommonBannerAdapter uses for style 1.
 */
package com.solvivik.smart.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;
import com.solvivik.smart.bean.HomeBannerBean;
import com.solvivik.smart.impl.ImageLoader;
import com.solvivik.smart.utils.DpUtils;
import com.solvivik.tuya.R;

import java.util.List;

public class HomeBannerAdapter extends BannerAdapter<HomeBannerBean, HomeBannerAdapter.BannerViewHolder> {
    public HomeBannerAdapter(List<HomeBannerBean> datas) {
        super(datas);
    }

    @Override
    public void onBindView(BannerViewHolder holder, HomeBannerBean data, int position, int size) {
        ImageLoader.getInstance().loadRoundedBitmap(data.getPicture(),
                holder.imageView,
                DpUtils.dp2px(10.0F),
                R.drawable.icon_placeholder_banner);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_banner, parent, false);
        // Overrides the layout's own params so every page fills the banner area in both
        // directions.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new BannerViewHolder(view);
    }

    static class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(@NonNull View view) {
            super(view);
            this.imageView = view.findViewById(R.id.iv_banner);
        }
    }
}
