// Stand-in for the XPopup library: the bottom list of XPopup.Builder.asBottomList; a tap on an
// item reports it to the OnSelectListener. Icons are resource ids, or image URLs in the modified
// copy the app was built with.
package com.lxj.xpopup.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.List;

/**
 * Keeps the title, items and icons until first show, when ListRows builds the rows into the bottom
 * container; a row tap reports the item and dismisses when autoDismiss is set.
 */
public class BottomListPopupView extends BottomPopupView {
    CharSequence title;
    String[] data;
    int[] iconIds;
    List<String> iconUrls;
    int checkedPosition = -1;
    private OnSelectListener selectListener;

    public BottomListPopupView(@NonNull Context context) {
        super(context);
    }

    public BottomListPopupView setStringData(CharSequence title, String[] data, int[] iconIds) {
        this.title = title;
        this.data = data;
        this.iconIds = iconIds;
        return this;
    }

    public BottomListPopupView setStringData(CharSequence title, String[] data, List<String> iconUrls) {
        this.title = title;
        this.data = data;
        this.iconUrls = iconUrls;
        return this;
    }

    public BottomListPopupView setCheckedPosition(int position) {
        this.checkedPosition = position;
        return this;
    }

    public BottomListPopupView setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    @Override
    protected void addInnerContent() {
        bottomPopupContainer.addView(ListRows.build(getContext(), title, data, iconIds, iconUrls, checkedPosition,
                popupInfo.isDarkTheme, (position, text) -> {
                    if (selectListener != null) selectListener.onSelect(position, text);
                    if (popupInfo.autoDismiss) dismiss();
                }));
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        if (popupInfo.isDarkTheme) applyDarkTheme();
        else applyLightTheme();
    }
}
