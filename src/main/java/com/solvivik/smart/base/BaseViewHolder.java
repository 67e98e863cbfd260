/*
 * RecyclerView holder that keeps the row's view binding next to its item view, so adapters reach
 * row views through getBinding.
 */
package com.solvivik.smart.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public class BaseViewHolder<T extends ViewBinding>  extends RecyclerView.ViewHolder {

    private T binding;

    public BaseViewHolder(@NonNull View itemView, T binding) {
        super(itemView);



        this.binding = binding;
    }

    public T getBinding() {
        return binding;
    }
}
