/*
 * Shows a list of HomeBannerBean items in a youth Banner. onCreateHolder inflates one page view
 * per holder and stretches it to fill the banner. onBindView then loads each bean's picture into
 * that page's ImageView as a rounded bitmap. The data list reaches BannerAdapter through the
 * constructor.
 */
package com.solvivik.smart.home.adapter;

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

public class HomeBannerAdapter extends BannerAdapter<HomeBannerBean , HomeBannerAdapter.BannerViewHolder> {


    public HomeBannerAdapter(List<HomeBannerBean> datas) {
        super(datas);
    }

    /**
     * Runs for each page being shown. It passes the bean's picture, a corner value of
     * DpUtils.dp2px(10.0f) and the banner placeholder drawable to the instance from
     * ImageLoader.getInstance().
     */
    @Override
    public void onBindView(BannerViewHolder holder, HomeBannerBean data, int position, int size) {
        //加载网络图片
        ImageLoader.getInstance().loadRoundedBitmap(
                data.getPicture(),
                holder.imageView,
                DpUtils.dp2px(10.0f),
                R.drawable.icon_placeholder_banner
        );
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent with attachToRoot false, so the parent only supplies layout
        // params and the banner stays in charge of adding the view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_banner, parent, false);
        // Replaces whatever size item_home_banner declares with MATCH_PARENT in both directions,
        // so every page fills the banner.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);
        return new BannerViewHolder(view);
    }
    /**
     * Looks up iv_banner once when the holder is created, so onBindView reuses the same ImageView
     * instead of searching the view tree on each bind.
     */
    static class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        public BannerViewHolder(@NonNull View view) {
            super(view);
            imageView = view.findViewById(com.solvivik.smart.home.R.id.iv_banner);
        }
    }
}
