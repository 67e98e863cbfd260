/*
 * Shows each recent search string as the text of tvName in an item_search_recent_list row. The
 * items are plain Strings, so no lookup or formatting happens.
 */
package com.solvivik.smart.shop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solvivik.smart.shop.R;

import org.jetbrains.annotations.NotNull;

public class SearchRecentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SearchRecentAdapter() {
        super(R.layout.item_search_recent_list);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, String s) {
        baseViewHolder.setText(R.id.tvName, s);
    }
}
