/*
 * Binds each AdditionalPropBean to an item_image row by loading its picture URL into the row's
 * single ImageView with ImageLoader; no text is shown. Both constructors set up the same layout,
 * and the skill grid uses the no-argument one.
 */
package com.solvivik.smart.shop.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solvivik.smart.bean.CategoryDataBean;
import com.solvivik.smart.impl.ImageLoader;
import com.solvivik.smart.shop.R;

import org.jetbrains.annotations.NotNull;

public class ImageAdapter extends BaseQuickAdapter<CategoryDataBean.AdditionalPropBean, BaseViewHolder> {
    public ImageAdapter() {
        super(R.layout.item_image);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, CategoryDataBean.AdditionalPropBean additionalPropBean) {

        ImageView iv = baseViewHolder.getView(R.id.iv);
        ImageLoader.getInstance().loadUrl(additionalPropBean.getPicture(),iv);
    }

    public ImageAdapter(Context context) {
        super(R.layout.item_image);
    }
}
