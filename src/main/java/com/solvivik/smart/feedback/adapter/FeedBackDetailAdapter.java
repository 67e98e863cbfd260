/*
 * Shows a list of image URLs as rounded thumbnails, each 84×66 dp. Every thumbnail except the last
 * has a 10 dp gap after it. Images load through ImageLoader with a placeholder icon.
 * FeedBackDetaiReplaylAdapter uses this adapter for the attachment strip inside each reply row.
 */
package com.solvivik.smart.feedback.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solvivik.smart.feedback.R;
import com.solvivik.smart.impl.ImageLoader;
import com.solvivik.smart.utils.DpUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 反馈详情
 */
public class FeedBackDetailAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public FeedBackDetailAdapter(List<String> data) {
        super(R.layout.item_feedback_detail, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, String imageUrl) {
        ImageView imageView = baseViewHolder.getView(R.id.ivImage);
        // The layout params are rebuilt on every bind, so a recycled view that moves to the last
        // position loses its earlier margin.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                DpUtils.dp2px(84.0f),
                DpUtils.dp2px(66.0f)
        );
        // Example with three images: positions 0 and 1 get a 10 dp right margin and position 2
        // gets none.
        if (baseViewHolder.getAdapterPosition() != getItemCount() - 1) {
            layoutParams.rightMargin = DpUtils.dp2px(10.0f);
        }
        imageView.setLayoutParams(layoutParams);
        // The corner radius is 10 dp, and icon_placeholder is shown until the image loads.
        ImageLoader.getInstance().loadRoundedBitmap(
                imageUrl,
                imageView,
                DpUtils.dp2px(10.0f),
                R.drawable.icon_placeholder
        );
    }

}
