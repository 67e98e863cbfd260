/*
 * RecyclerView adapter that asks the subclass for a fresh binding per view holder and for the code
 * that fills it with one item. The click listener, if set, is attached while binding and reports
 * the view and its position.
 */
package com.solvivik.smart.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solvivik.smart.listener.OnItemClick;

import java.util.List;

public abstract class BaseAdapter<V extends ViewBinding, T> extends RecyclerView.Adapter<BaseViewHolder<V>> {

    /**
     * May stay null, in which case the adapter reports zero items.
     */
    protected List<T> items;

    private OnItemClick itemClickListener;

    public void setItemClickListener(OnItemClick itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    protected abstract void bindItem(V binding, T item);

    public abstract V createBinding(Context context);


    private void dispatchItemClick(int position, View v) {
        itemClickListener.onItemClick(v, position);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<V> holder, int position) {
        if (itemClickListener != null) {
            // The position is captured at bind time. If the list changes without a rebind, clicks
            // report the old position. Rows bound before a listener was set get no click handler
            // until they are bound again.
            holder.itemView.setOnClickListener(v -> dispatchItemClick(position, v));
        }
        V binding = holder.getBinding();
        binding.getRoot().getContext();
        bindItem(binding, items.get(position));
    }

    @NonNull
    @Override
    public BaseViewHolder<V> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same kind of binding.
        V binding = createBinding(parent.getContext());
        return new BaseViewHolder<V>(binding.getRoot(), binding);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
