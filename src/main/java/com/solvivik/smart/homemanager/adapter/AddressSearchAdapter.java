/*
 * Renders a list of address strings, one per row, by writing each string into the row's name text
 * view.
 */
package com.solvivik.smart.homemanager.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solvivik.module.homemanager.R;

import java.util.List;

/**
 * 地址搜索结果列表适配器。
 * 将地址字符串列表渲染为单行列表项
 */
public class AddressSearchAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public AddressSearchAdapter(@Nullable List<String> data) {
        super(R.layout.item_search_address, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String address) {
        holder.setText(R.id.tvName, address);
    }
}
