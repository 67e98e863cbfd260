/*
 * Feeds a carousel from a list of shop banner beans and draws each picture according to a style
 * number fixed at construction. onCreateHolder inflates the banner item layout and stretches it to
 * fill the parent. The holder keeps that page's image view. onBindView loads the bean's picture
 * URL into that view through the shared ImageLoader instance.
 */
package com.solvivik.smart.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;
import com.solvivik.smart.bean.ShopBannerBean;
import com.solvivik.smart.impl.ImageLoader;
import com.solvivik.smart.utils.DpUtils;
import com.solvivik.tuya.R;

import java.util.List;

public class CommonBannerAdapter extends BannerAdapter<ShopBannerBean, CommonBannerAdapter.BannerViewHolder> {

    /**
     * Read on every bind: 1 gives rounded corners of 10dp with the banner placeholder, 2 the
     * bounds loader with 24dp and the placeholder, and any other value a plain URL load with no
     * placeholder.
     */
    private int style;

    public CommonBannerAdapter(List<ShopBannerBean> datas, int style) {
        super(datas);
        this.style = style;
    }

    @Override
    public void onBindView(BannerViewHolder holder, ShopBannerBean data, int position, int size) {
        if (style == 1) {
            ImageLoader.getInstance().loadRoundedBitmap(data.getPicture(), holder.imageView, DpUtils.dp2px(10.0F), R.drawable.icon_placeholder_banner);
        } else if (style == 2) {
            ImageLoader.getInstance().loadBitmapWithBounds(data.getPicture(), holder.imageView, DpUtils.dp2px(24.0F), R.drawable.icon_placeholder_banner);
        } else {
            ImageLoader.getInstance().loadUrl(data.getPicture(), holder.imageView);
        }
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_banner, parent, false);
        // Replaces the inflated params so each page fills the banner in both directions, whatever
        // the item layout's root declares.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new BannerViewHolder(view);
    }

    /**
     * Looks up iv_banner once per holder, so binding only swaps the picture.
     */
    static class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(@NonNull View view) {
            super(view);
            this.imageView = view.findViewById(R.id.iv_banner);
        }
    }
}
