/*
 * Wraps a RecyclerView with a linear layout manager and a NormalItemAdapter inside a LinearLayout,
 * so a list of BaseItemBean rows can be placed as one view. initView creates the list with an
 * adapter that has no data. setData, setHasCheck and setOnItemClickListener all forward to that
 * adapter.
 */
package com.solvivik.smart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.solvivik.smart.bean.BaseItemBean;
import com.solvivik.smart.view.adapter.NormalItemAdapter;

import java.util.List;

public class NormalListItemView extends LinearLayout {

    private RecyclerView recyclerView;
    private NormalItemAdapter adapter;
    private OnItemClickListener itemClickListener;


    public NormalListItemView(Context context) {
        super(context);
        initView();
    }

    public NormalListItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NormalListItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {

        recyclerView = new RecyclerView(getContext());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        recyclerView.setLayoutManager(layoutManager);

        // The list is set to wrap its content in width and fill the parent in height.
        LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);

        recyclerView.setLayoutParams(params);

        // initView always creates the adapter, so the other methods can forward to it without a
        // null check.
        adapter = new NormalItemAdapter(null);

        recyclerView.setAdapter(adapter);

        addView(recyclerView);
    }

    public <T extends BaseItemBean>  void setData(List<T> items) {

        if (adapter != null) {
            // setNewInstance swaps in the given list on the existing adapter, so settings already
            // applied to it carry over.
            adapter.setNewInstance(items);
        } else {

            adapter = new NormalItemAdapter(items);

            recyclerView.setAdapter(adapter);
        }
    }

    public void setHasCheck(boolean hasCheck) {

        adapter.setHasCheck(hasCheck);
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        // Only the inner list is affected; this layout's own nested-scrolling flag is not changed.
        recyclerView.setNestedScrollingEnabled(enabled);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {

        this.itemClickListener = listener;
        // The adapter instance is reused by setData, so this listener stays in effect for lists
        // set later.
        adapter.setOnItemClickListener(listener);
    }

}
