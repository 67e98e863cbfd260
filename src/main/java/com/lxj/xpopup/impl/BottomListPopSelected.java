/*
 * Bottom sheet popup listing names, each with an optional circular image loaded from a URL and a
 * check mark on one selected row. The constructor takes the layout ids, the check icon and the
 * selected position. Names, URLs and the OnSelectListener are then set through chained setters.
 * onCreate binds the rows with an EasyAdapter. A click notifies the listener, puts the check icon
 * on the clicked row and dismisses the popup when autoDismiss is set. The inflated layout is
 * fixed, so implLayoutId only decides the layout manager and the divider behaviour.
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
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopup.widget.VerticalRecyclerView;
import com.solvivik.smart.impl.ImageLoader;

import java.util.Arrays;

public class BottomListPopSelected extends BottomPopupView {
    /**
     * Fields are assigned before addInnerContent() runs, so anything it reads sees the passed ids instead
     * of the zero defaults.
     */
    public BottomListPopSelected(@NonNull Context context, int implLayout, int adapterLayout, int selectedIcon, int selectedPosition) {
        super(context);
        implLayoutId = implLayout;
        itemLayoutId = adapterLayout;
        // A checkIcon of 0 hides the check mark view in every row; any other value is the drawable
        // shown on the selected row.
        checkIcon = selectedIcon;
        this.selectedPosition = selectedPosition;
        addInnerContent();
    }

    /**
     * applyDividerTheme calls these hooks only when implLayoutId is 0, and the cast requires the
     * list view found in onCreate to be a VerticalRecyclerView.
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
        recyclerView = findViewById(com.solvivik.tuya.R.id.recyclerView);
        // A LinearLayoutManager is set here only for a nonzero implLayoutId; with 0 this method
        // sets none.
        if (implLayoutId != 0) recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Names must already be set through setItems(); Arrays.asList throws on a null array.
        EasyAdapter<String> adapter = new EasyAdapter<String>(Arrays.asList(names),
                itemLayoutId == 0 ? com.solvivik.tuya.R.layout._xpopup_adapter_nation_selected : itemLayoutId
        ) {
            @Override
            protected void bind(@NonNull ViewHolder holder, @NonNull String s, int position) {
                ImageView iconView = holder.getView(com.solvivik.tuya.R.id.iv_image);
                ImageView isSelectedView = holder.getView(com.solvivik.tuya.R.id.iv_seleted);
                // Every row's icon is forced to 16dp square with an 8dp right gap, whatever the
                // item layout declares.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(XPopupUtils.dp2px(iconView.getContext(), 16), XPopupUtils.dp2px(iconView.getContext(), 16));
                params.rightMargin = XPopupUtils.dp2px(iconView.getContext(), 8);
                iconView.setLayoutParams(params);
                holder.setText(com.solvivik.tuya.R.id.tv_text, s);
                // The resource icon is applied first, but the URL block below runs afterwards and
                // decides the final visibility.
                if (BottomListPopSelected.this.iconIds != null && BottomListPopSelected.this.iconIds.length > position) {
                    iconView.setVisibility(VISIBLE);
                    iconView.setImageResource(BottomListPopSelected.this.iconIds[position]);
                } else {
                    iconView.setVisibility(INVISIBLE);
                }

                // For example, with one URL and three names, row 0 shows its image, loaded as a
                // circle by ImageLoader. Rows 1 and 2 end up INVISIBLE even if iconIds had entries
                // for them.
                if (BottomListPopSelected.this.iconUrls != null && BottomListPopSelected.this.iconUrls.length > position) {
                    iconView.setVisibility(VISIBLE);
                    ImageLoader.getInstance().loadCircle(BottomListPopSelected.this.iconUrls[position],iconView);
                } else {
                    iconView.setVisibility(INVISIBLE);
                }

                // Text color follows the popup theme only for the default item layout; a custom
                // item layout keeps its own colors.
                if (BottomListPopSelected.this.itemLayoutId == 0) {
                    if (BottomListPopSelected.this.popupInfo.isDarkTheme) {
                        ((TextView) holder.getView(com.solvivik.tuya.R.id.tv_text)).setTextColor(getResources().getColor(com.solvivik.tuya.R.color._xpopup_white_color));
                    } else {
                        ((TextView) holder.getView(com.solvivik.tuya.R.id.tv_text)).setTextColor(getResources().getColor(com.solvivik.tuya.R.color._xpopup_dark_color));
                    }
                }
                //默认不显示一个区域
                //如果有需要显示的图标
                if(BottomListPopSelected.this.checkIcon == 0){
                    isSelectedView.setVisibility(GONE);
                }else {
                    //是 IV_SELETED
                    isSelectedView.setVisibility(VISIBLE);
                    if(position == BottomListPopSelected.this.selectedPosition){//并且在选择的position上
                        isSelectedView.setImageResource(BottomListPopSelected.this.checkIcon);
                    } else {
                        // Clearing the drawable matters because rows are recycled; without it, a
                        // reused view would keep the check mark from another row.
                        isSelectedView.setImageDrawable(null);
                    }
                }
                // This tint is applied to every check view, whatever its visibility, always using
                // the selected color.
                isSelectedView.setColorFilter(getResources().getColor( com.solvivik.tuya.R.color.home_icon_selected_color));
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull View view, @NonNull RecyclerView.ViewHolder holder, int position) {
                // The click notifies the listener and marks the row only when a listener is set.
                // The check icon goes directly onto the clicked row's view, and selectedPosition
                // keeps its constructor value.
                if (BottomListPopSelected.this.selectListener != null) {
                    BottomListPopSelected.this.selectListener.onSelect(position, adapter.getData().get(position));
                    ImageView isSelectedView = view.findViewById(com.solvivik.tuya.R.id.iv_seleted);
                    isSelectedView.setImageResource(BottomListPopSelected.this.checkIcon);
                }
                // Dismisses only when the popup's autoDismiss flag is set.
                if (BottomListPopSelected.this.popupInfo.autoDismiss)
                    BottomListPopSelected.this.dismiss();
            }

            @Override
            public boolean onItemLongClick(@NonNull View view, @NonNull RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
        // Runs last, so recyclerView is already assigned when the theme hooks cast it.
        applyDividerTheme();
    }

    // item texts, item image urls and item icon resources
    String[] names;
    String[] iconUrls;
    int[] iconIds;

    // sets the item texts and their image urls
    public BottomListPopSelected setItems(String[] names,String[] iconUrls ){
        // Call this before the popup is created; iconUrls may be null or shorter than names, and
        // rows past its end show no image.
        this.names = names;
        this.iconUrls = iconUrls;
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

    // listener notified when an item is picked
    private OnSelectListener selectListener;

    /**
     * Returns this so the setter can be chained with setItems.
     */
    public BottomListPopSelected setOnSelectListener(OnSelectListener listener){
        this.selectListener = listener;
        return this;
    }

    // list view, layout ids (0 = default), check mark icon and selected position
    private RecyclerView recyclerView;
    /**
     * An implLayoutId of 0 means the default list, which gets no layout manager in onCreate but
     * does get the themed divider.
     */
    protected int implLayoutId, itemLayoutId, checkIcon;
    private int selectedPosition;

    @Override
    protected int getImplLayoutId() {
        // Always the nation list layout, so implLayoutId only changes the layout manager and the
        // divider logic, not what is inflated.
        return  com.solvivik.tuya.R.layout._xpopup_nation_impl_list;
    }
}
