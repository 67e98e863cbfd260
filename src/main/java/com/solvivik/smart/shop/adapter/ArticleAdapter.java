/*
 * Binds each AdditionalPropBean to an item_category_article row. Its picture is loaded into
 * ivProduct through ImageLoader's circular loader, and its title fills tvProduct. BaseQuickAdapter
 * creates and recycles the rows and calls convert for each bound position.
 */
package com.solvivik.smart.shop.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solvivik.smart.bean.CategoryDataBean;
import com.solvivik.smart.impl.ImageLoader;
import com.solvivik.smart.shop.R;

import org.jetbrains.annotations.NotNull;

public class ArticleAdapter extends BaseQuickAdapter<CategoryDataBean.AdditionalPropBean, BaseViewHolder> {
    public ArticleAdapter() {
        super(R.layout.item_category_article);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, CategoryDataBean.AdditionalPropBean additionalPropBean) {
        ImageView ivProduct = baseViewHolder.findView(R.id.ivProduct);
        TextView tvProduct = baseViewHolder.findView(R.id.tvProduct);
        ImageLoader.getInstance().loadCircle(additionalPropBean.getPicture(),ivProduct);
        tvProduct.setText(additionalPropBean.getTitle());
    }
}
