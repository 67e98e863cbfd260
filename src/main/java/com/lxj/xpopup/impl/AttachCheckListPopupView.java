/*
 * Attach-style popup that lists texts with optional icons and tints the icon of the row that
 * matches a selected position. Callers set the items and the OnSelectListener through chained
 * setters. onCreate then builds an EasyAdapter over the items and binds each row. A click goes to
 * the listener first, and the popup is dismissed afterwards when autoDismiss is set. implLayoutId
 * and itemLayoutId fall back to bundled layouts when they are 0. The theme hooks restyle the
 * divider only when the default popup layout is used.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.easyadapter.EasyAdapter;
import com.lxj.easyadapter.MultiItemTypeAdapter;
import com.lxj.easyadapter.ViewHolder;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopup.widget.VerticalRecyclerView;

import java.util.Arrays;

public class AttachCheckListPopupView extends AttachPopupView {
    // list view, item texts and optional item icons
    RecyclerView recyclerView;
    String[] items;
    int[] iconIds;


    /**
     * Fields are assigned before addInnerContent() runs, so anything it reads sees the passed ids instead
     * of the zero defaults.
     */
    public AttachCheckListPopupView(@NonNull Context context, int implLayout, int adapterLayout, int selectedColor) {
        super(context);
        implLayoutId = implLayout;
        itemLayoutId = adapterLayout;
        // The fourth constructor argument is stored as the selected position; bind compares it
        // with each row index to choose the icon tint.
        selectedPosition = selectedColor;
        addInnerContent();
    }

    /**
     * applyDividerTheme calls these hooks only for the default popup layout, and the cast requires
     * the recycler view found in onCreate to be a VerticalRecyclerView.
     */
    @Override
    protected void applyLightTheme() {
        super.applyLightTheme();
        ((VerticalRecyclerView) recyclerView).setupDivider(false);
    }

    @Override
    protected void applyDarkTheme() {
        super.applyDarkTheme();
        ((VerticalRecyclerView) recyclerView).setupDivider(true);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(com.solvivik.tuya.R.id.recyclerView);
        // A LinearLayoutManager is set here only for a custom popup layout; with the default
        // layout this method sets none.
        if (implLayoutId != 0) recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Items must already be set through setItems; Arrays.asList throws on a null array.
        EasyAdapter<String> adapter = new EasyAdapter<String>(Arrays.asList(items),
                itemLayoutId == 0 ? com.solvivik.tuya.R.layout._xpopup_adapter_text : itemLayoutId
            ) {
            @Override
            protected void bind(@NonNull ViewHolder holder, @NonNull String s, int position) {
                ImageView iconView = holder.getView(com.solvivik.tuya.R.id.iv_image);
                // Every row's icon is forced to 16dp square with an 8dp right gap, overriding the
                // item layout; dp2px converts these to pixels for the screen density.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(XPopupUtils.dp2px(iconView.getContext(), 16), XPopupUtils.dp2px(iconView.getContext(), 16));
                params.rightMargin = XPopupUtils.dp2px(iconView.getContext(), 8);
                iconView.setLayoutParams(params);
                holder.setText(com.solvivik.tuya.R.id.tv_text, s);
                // An icon shows only when iconIds reaches this position. For example, two ids with
                // three items leave row 2 INVISIBLE, and an invisible icon still keeps its space,
                // so the texts stay aligned.
                if (AttachCheckListPopupView.this.iconIds != null && AttachCheckListPopupView.this.iconIds.length > position) {
                    iconView.setVisibility(VISIBLE);
                    iconView.setImageResource(AttachCheckListPopupView.this.iconIds[position]);
                } else {
                    iconView.setVisibility(INVISIBLE);
                }
                // tint the icon of the selected item differently
                int currentColor = AttachCheckListPopupView.this.selectedPosition == position ? com.solvivik.tuya.R.color.home_icon_selected_color : com.solvivik.tuya.R.color.home_icon_unselected_color;
                // With selectedPosition 1, only row 1 gets the selected color; every other row
                // gets the unselected one, including rows whose icon is invisible.
                iconView.setColorFilter(getResources().getColor(currentColor));

                // Text color follows the popup theme only for the default item layout; a custom
                // item layout keeps its own colors.
                if (AttachCheckListPopupView.this.itemLayoutId == 0) {
                    if (AttachCheckListPopupView.this.popupInfo.isDarkTheme) {
                        ((TextView) holder.getView(com.solvivik.tuya.R.id.tv_text)).setTextColor(getResources().getColor(com.solvivik.tuya.R.color._xpopup_white_color));
                    } else {
                        ((TextView) holder.getView(com.solvivik.tuya.R.id.tv_text)).setTextColor(getResources().getColor(com.solvivik.tuya.R.color._xpopup_dark_color));
                    }
                }
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.SimpleOnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The listener receives the clicked index and the text at that index in the
                // adapter's list.
                if (AttachCheckListPopupView.this.selectListener != null) AttachCheckListPopupView.this.selectListener.onSelect(position, adapter.getData().get(position));
                // Dismisses only when the popup's autoDismiss flag is set, with or without a listener.
                if (AttachCheckListPopupView.this.popupInfo.autoDismiss) AttachCheckListPopupView.this.dismiss();
            }
        });
        recyclerView.setAdapter(adapter);
        // Runs last, so recyclerView is already assigned when the theme hooks cast it.
        applyDividerTheme();
    }

    // listener notified when an item is picked
    private OnSelectListener selectListener;
    /**
     * Returns this so the setter can be chained with setItems.
     */
    public AttachCheckListPopupView setOnSelectListener(OnSelectListener listener){
        this.selectListener = listener;
        return this;
    }

    // applies the divider style matching the theme, only for the default layout
    protected void applyDividerTheme() {
        if (implLayoutId == 0) {
            if (popupInfo.isDarkTheme) {
                applyDarkTheme();
            } else {
                applyLightTheme();
            }
        }
    }


    // sets the item texts and their icons
    public AttachCheckListPopupView setItems(String[] items,int[] icons){
        // Call this before the popup is created; icons may be null or shorter than items, and rows
        // past its end show no icon.
        this.items = items;
        this.iconIds = icons;
        return this;
    }

    // custom popup layout, custom item layout (0 = default) and selected position
    protected int implLayoutId;
    protected int itemLayoutId;
    private int selectedPosition;
    @Override
    protected int getImplLayoutId() {
        // A value of 0 selects the bundled attach list layout.
        return implLayoutId == 0 ? com.solvivik.tuya.R.layout._xpopup_attach_impl_list : implLayoutId;
    }
}
