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
    RecyclerView Oooo0O0;
    String[] Oooo0oO;
    int[] Oooo0oo;


    /**
     * Fields are assigned before addInnerContent() runs, so anything it reads sees the passed ids instead
     * of the zero defaults.
     */
    public AttachCheckListPopupView(@NonNull Context context, int implLayout, int adapterLayout, int selectedColor) {
        super(context);
        Oooo0OO = implLayout;
        Oooo0o0 = adapterLayout;
        Oooo0o = selectedColor;
        addInnerContent();
    }

    @Override
    protected void applyLightTheme() {
        super.applyLightTheme();
        ((VerticalRecyclerView) Oooo0O0).setupDivider(false);
    }

    @Override
    protected void applyDarkTheme() {
        super.applyDarkTheme();
        ((VerticalRecyclerView) Oooo0O0).setupDivider(true);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        Oooo0O0 = findViewById(com.solvivik.tuya.R.id.recyclerView);
        // Only a custom popup layout gets a LinearLayoutManager here; the default layout is left
        // as inflated.
        if (Oooo0OO != 0) Oooo0O0.setLayoutManager(new LinearLayoutManager(getContext()));
        // Items must already be set through OoooO0O; Arrays.asList throws on a null array.
        EasyAdapter<String> adapter = new EasyAdapter<String>(Arrays.asList(Oooo0oO),
                Oooo0o0 == 0 ? com.solvivik.tuya.R.layout._xpopup_adapter_text : Oooo0o0
            ) {
            @Override
            protected void bind(@NonNull ViewHolder holder, @NonNull String s, int position) {
                ImageView iconView = holder.getView(com.solvivik.tuya.R.id.iv_image);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(XPopupUtils.dp2px(iconView.getContext(), 16), XPopupUtils.dp2px(iconView.getContext(), 16));
                params.rightMargin = XPopupUtils.dp2px(iconView.getContext(), 8);
                iconView.setLayoutParams(params);
                holder.setText(com.solvivik.tuya.R.id.tv_text, s);
                // Icons are optional and may be fewer than the items. Positions beyond the array
                // get an INVISIBLE icon, which keeps its layout space so texts stay aligned.
                if (AttachCheckListPopupView.this.Oooo0oo != null && AttachCheckListPopupView.this.Oooo0oo.length > position) {
                    iconView.setVisibility(VISIBLE);
                    iconView.setImageResource(AttachCheckListPopupView.this.Oooo0oo[position]);
                } else {
                    iconView.setVisibility(INVISIBLE);
                }
                // tint the icon of the selected item differently
                int currentColor = AttachCheckListPopupView.this.Oooo0o == position ? com.solvivik.tuya.R.color.home_icon_selected_color : com.solvivik.tuya.R.color.home_icon_unselected_color;
                // Selection is matched by position, so a selected value outside 0..n-1 leaves
                // every icon in the unselected tint.
                iconView.setColorFilter(getResources().getColor(currentColor));

                // Text colour follows the theme only for the default item layout; custom item
                // layouts keep their own colours.
                if (AttachCheckListPopupView.this.Oooo0o0 == 0) {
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
                if (AttachCheckListPopupView.this.Oooo != null) AttachCheckListPopupView.this.Oooo.onSelect(position, adapter.getData().get(position));
                // Dismisses only when the popup's autoDismiss flag is set, with or without a listener.
                if (AttachCheckListPopupView.this.popupInfo.autoDismiss) AttachCheckListPopupView.this.dismiss();
            }
        });
        Oooo0O0.setAdapter(adapter);
        OoooO00();
    }

    // listener notified when an item is picked
    private OnSelectListener Oooo;
    public AttachCheckListPopupView OoooO0(OnSelectListener listener){
        this.Oooo = listener;
        return this;
    }

    // applies the divider style matching the theme, only for the default layout
    protected void OoooO00() {
        if (Oooo0OO == 0) {
            if (popupInfo.isDarkTheme) {
                applyDarkTheme();
            } else {
                applyLightTheme();
            }
        }
    }


    // sets the item texts and their icons
    public AttachCheckListPopupView OoooO0O(String[] items,int[] icons){
        // The arrays are stored by reference, and they must be set before the content is built.
        this.Oooo0oO = items;
        this.Oooo0oo = icons;
        return this;
    }

    // custom popup layout, custom item layout (0 = default) and selected position
    protected int Oooo0OO;
    protected int Oooo0o0;
    private int Oooo0o;
    @Override
    protected int getImplLayoutId() {
        return Oooo0OO == 0 ? com.solvivik.tuya.R.layout._xpopup_attach_impl_list : Oooo0OO;
    }
}
