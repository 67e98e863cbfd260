/*
 * Shows BaseItemBean rows, each in a NormalItemView created in code instead of from a layout,
 * which is why the base gets layout id 0 and onCreateDefViewHolder is overridden. convert copies
 * each bean's title, subtitle, divider, arrow and checked state onto its row. A single
 * adapter-wide flag decides whether every row shows a check box.
 */
package com.solvivik.smart.view.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solvivik.smart.bean.BaseItemBean;
import com.solvivik.smart.view.NormalItemView;

import java.util.List;

/**
 * Rows of NormalListItemView: each BaseItemBean is shown in a NormalItemView built in code
 * (title, subtitle, divider, arrow); with setHasCheck(true) each row also shows its check box.
 */
public class NormalItemAdapter<T extends BaseItemBean> extends BaseQuickAdapter<T, BaseViewHolder> {

    private boolean hasCheck;

    public NormalItemAdapter(List<T> data) {
        super(0, data);
    }

    public void setHasCheck(boolean hasCheck) {
        this.hasCheck = hasCheck;
        // The flag applies to all rows, so every row is rebound to show or hide its check box.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    protected BaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = new NormalItemView(parent.getContext());
        // A MATCH_PARENT width makes each code-built row span the list instead of wrapping its
        // content.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return createBaseViewHolder(itemView);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, T item) {
        NormalItemView itemView = (NormalItemView) holder.itemView;
        itemView.setTitle(item.getTitle());
        itemView.setSubTitle(item.getSubtitle());
        itemView.setHasLine(item.isHasLine());
        // The bean stores the inverse flag, so the arrow shows unless hideRightArrow is set.
        itemView.setHasArrow(!item.isHideRightArrow());
        itemView.setHasCheckBox(hasCheck);
        itemView.setChecked(item.isChecked());
    }
}
