/*
 * Shows images attached to a feedback conversation. Each item is an image location, or the literal
 * "add", which shows the add-image icon instead. Registering ivDelete as a child click view sends
 * delete-button taps to the adapter's child-click listener.
 */
package com.solvivik.smart.feedback.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solvivik.smart.feedback.R;
import com.solvivik.smart.impl.ImageLoader;
import com.solvivik.smart.utils.DpUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 问题对话图片列表
 */
public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * @param list 图片列表
     */
    public ImageAdapter(List<String> list) {
        super(R.layout.item_image, list);
        addChildClickViewIds(R.id.ivDelete);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, String item) {
        ImageView imageView = holder.getView(R.id.ivImage);
        // The delete button is hidden only for the "add" item, so the add tile cannot be deleted.
        holder.setGone(R.id.ivDelete, item.equals("add"));
        if (item.equals("add")) {
            // The add tile uses a local drawable, while every other item is loaded as an image
            // with 10 dp rounded corners.
            ImageLoader.getInstance().loadResource(R.drawable.icon_feedback_add_image, imageView);
        } else {
            ImageLoader.getInstance().loadRoundedCorners(item, imageView, DpUtils.dp2px(10f));
        }
    }

}
