/*
 * Binds a list of strings to the grid popup's cells: each cell comes from the item_pop_grid
 * layout, and convert writes the item's text into its tvName view.
 */
package com.solvivik.smart.view.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solvivik.tuya.R;

import java.util.List;

/**
 * Cells of the grid list popup: one text per item.
 */
public class GridPopListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public GridPopListAdapter(List<String> data) {
        super(R.layout.item_pop_grid, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {
        holder.setText(R.id.tvName, item);
    }
}
