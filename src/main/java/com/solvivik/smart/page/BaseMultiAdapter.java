/*
 * Multi-type list adapter for the multi-type page bases: BaseMultiItemQuickAdapter picks each
 * row's layout from the entity's item type, and implementing LoadMoreModule lets the paging code
 * use getLoadMoreModule().
 */
package com.solvivik.smart.page;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class BaseMultiAdapter<V extends MultiItemEntity> extends BaseMultiItemQuickAdapter<V, BaseViewHolder> implements LoadMoreModule{

    public BaseMultiAdapter(@Nullable List<V> data) {
        super(data);
    }

    /**
     * Binds nothing here; subclasses override convert to fill each row by its type.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder holder, V entity) {

    }
}
