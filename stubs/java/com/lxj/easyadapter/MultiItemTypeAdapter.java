// Stand-in for the easyadapter library: the adapter base holding the items and the item click
// listener.
package com.lxj.easyadapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    private final List<T> data;
    protected OnItemClickListener mOnItemClickListener;

    public MultiItemTypeAdapter(@NonNull List<T> data) {
        this.data = data;
    }

    @NonNull
    public List<T> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /** Passes clicks and long clicks on the holder's item view to the listener. */
    protected void setListener(ViewHolder viewHolder) {
        // Hands the listener the raw adapter position, which equals the item's index here because
        // this stub holds no header views. The easyadapter library subtracts its header count from
        // the position first.
        viewHolder.getConvertView().setOnClickListener(v -> {
            int position = viewHolder.getAdapterPosition();
            if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(v, viewHolder, position);
            }
        });
        viewHolder.getConvertView().setOnLongClickListener(v -> {
            int position = viewHolder.getAdapterPosition();
            return mOnItemClickListener != null && position != RecyclerView.NO_POSITION
                    && mOnItemClickListener.onItemLongClick(v, viewHolder, position);
        });
    }

    public interface OnItemClickListener {
        void onItemClick(@NonNull View view, @NonNull RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(@NonNull View view, @NonNull RecyclerView.ViewHolder holder, int position);
    }

    public static class SimpleOnItemClickListener implements OnItemClickListener {
        @Override
        public void onItemClick(@NonNull View view, @NonNull RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public boolean onItemLongClick(@NonNull View view, @NonNull RecyclerView.ViewHolder holder, int position) {
            return false;
        }
    }
}
