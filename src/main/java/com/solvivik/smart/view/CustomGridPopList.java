/*
 * Shows a bottom popup with a title and a four-column grid of strings; tapping a cell reports its
 * position and text to the listener and closes the popup. The items, title and listener fields are
 * read only when onCreate builds the grid, so they must hold their values before the popup is
 * first shown.
 */
package com.solvivik.smart.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.solvivik.smart.view.adapter.GridPopListAdapter;
import com.solvivik.tuya.R;

import java.util.List;

public class CustomGridPopList extends BottomPopupView {
    private List<String> items;
    private OnSelectListener listener;
    private String title;
    private RecyclerView recyclerView;
    private TextView titleView;

    protected CustomGridPopList() {
        super(null);
    }

    public CustomGridPopList(Context context, List<String> items, String title, OnSelectListener listener) {
        super(context);
        this.items = items;
        this.title = title;
        this.listener = listener;
    }

    /**
     * The typed adapter captured in onCreate supplies the item text, and the popup is dismissed
     * even when no listener is set.
     */
    private void onItemClicked(GridPopListAdapter adapter, BaseQuickAdapter baseAdapter, View view, int position) {
        if (listener != null) {
            listener.onSelect(position, adapter.getItem(position));
        }
        dismiss();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.recyclerView);
        // Four columns, so ten items, for example, fill rows of 4, 4 and 2.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        titleView = findViewById(R.id.tv_title);
        titleView.setText(title);

        GridPopListAdapter adapter = new GridPopListAdapter(items);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> onItemClicked(adapter, adapter1, view, position));

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_grid_list;
    }
}
