/*
 * Single-layout list adapter for BaseFragmentRecyclerView: it passes an item layout resource and
 * an optional starting list to BaseQuickAdapter, and implementing LoadMoreModule is what lets the
 * paging code call getLoadMoreModule().
 */
package com.solvivik.smart.page;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class BaseAdapter<V> extends BaseQuickAdapter<V, BaseViewHolder> implements LoadMoreModule {
    public BaseAdapter(int layoutResId, @Nullable List<V> data) {
        super(layoutResId, data);
    }

    public BaseAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Binds nothing here; subclasses override convert to fill each row's views from its item.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, V v) {

    }
}
