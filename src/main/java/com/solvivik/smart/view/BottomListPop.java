/*
 * Lets the user pick one string from a list, either by tapping a RecyclerView row or by scrolling
 * a WheelPicker and pressing a confirm text. The constructor only stores the list, title, confirm
 * text, starting position and mode; the views are looked up and filled in onCreate. Both paths
 * report the chosen index and string to the OnSelectListener and then dismiss the popup.
 */
package com.solvivik.smart.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.calverex.smart.rnplugin.trctwheelviewmanager.picker.WheelPicker;
import com.solvivik.tuya.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class BottomListPop extends BottomPopupView {

    private List<String> list;
    private String title;
    private ListAdapter adapter;
    private String confirmText = null;
    private OnSelectListener listener;
    private int selectedPosition = 0;
    private boolean useWheel = false;
    private WheelPicker wheelPicker = null;

    /**
     * i is the starting selection: the wheel scrolls to it, and in list mode it is what the
     * confirm button reports unless a row was tapped first.
     */
    public BottomListPop(@NonNull Context context, String confirmText, List<String> list, String title, int i, boolean wheel, OnSelectListener onSelectListener) {
        super(context);
        this.list = list;
        this.confirmText = confirmText;
        this.title = title;
        this.useWheel = wheel;
        this.listener = onSelectListener;
        this.selectedPosition = i;
    }

    private void onConfirmClick(View view) {
        // With no items there is nothing to report, so the popup closes without calling the
        // listener.
        if (this.list == null || this.list.size() == 0) {
            dismiss();
            return;
        }
        if (this.listener != null) {
            // In wheel mode the adapter is never created, so the position comes from the picker;
            // list mode uses selectedPosition instead.
            if (this.useWheel) {
                this.listener.onSelect(this.wheelPicker.getCurrentItemPosition(), this.list.get(this.wheelPicker.getCurrentItemPosition()));
            } else {
                this.listener.onSelect(this.selectedPosition, this.adapter.getItem(this.selectedPosition));
            }
        }
        dismiss();
    }

    /**
     * A row tap selects and closes at once, so list mode needs no confirm press.
     */
    private void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        this.selectedPosition = i;
        if (this.listener != null) {
            this.listener.onSelect(i, this.adapter.getItem(i));
        }
        dismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_bottom_list;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView textView = findViewById(R.id.tvTitle);
        if (TextUtils.isEmpty(this.title)) {
            findViewById(R.id.line).setVisibility(GONE);
            textView.setVisibility(GONE);
        } else {
            textView.setText(this.title);
        }
        if (this.useWheel) {
            this.wheelPicker = findViewById(R.id.wheelPick);
            this.wheelPicker.setData(this.list);
            this.wheelPicker.setSelectedItemPosition(this.selectedPosition);
            this.wheelPicker.setVisibility(VISIBLE);
        }

        TextView textView1 = findViewById(R.id.tv1);
        if (TextUtils.isEmpty(this.confirmText)) {
            textView1.setVisibility(GONE);
            findViewById(R.id.line1).setVisibility(GONE);
        } else {
            textView1.setText(this.confirmText);
        }
        textView1.setOnClickListener(view -> onConfirmClick(view));
        // Wheel mode stops here, so the RecyclerView gets no adapter and adapter stays null.
        if (this.useWheel) {
            return;
        }
        this.adapter = new ListAdapter();
        ((RecyclerView) findViewById(R.id.recyclerView)).setAdapter(this.adapter);
        this.adapter.setNewInstance(this.list);
        this.adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> onItemClick(baseQuickAdapter, view, i));
    }

    /**
     * Inner class so it can pass the outer list to the base adapter; convert writes each string
     * into the row's tvName.
     */
    class ListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public ListAdapter() {
            super(R.layout.item_list_pop, list);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder baseViewHolder, String item) {
            baseViewHolder.setText(R.id.tvName, item);
        }
    }
}
