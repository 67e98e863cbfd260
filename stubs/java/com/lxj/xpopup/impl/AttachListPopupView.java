// Stand-in for the XPopup library: the list of XPopup.Builder.asAttachList, shown at the anchor
// view; a tap on an item reports it to the OnSelectListener.
package com.lxj.xpopup.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * Builds its rows with ListRows on first show, with no title, icon URLs or check mark, and applies
 * the theme in onCreate.
 */
public class AttachListPopupView extends AttachPopupView {
    String[] data;
    int[] iconIds;
    private OnSelectListener selectListener;

    public AttachListPopupView(@NonNull Context context) {
        super(context);
    }

    public AttachListPopupView setStringData(String[] data, int[] iconIds) {
        this.data = data;
        this.iconIds = iconIds;
        return this;
    }

    public AttachListPopupView setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    @Override
    protected void addInnerContent() {
        attachPopupContainer.addView(ListRows.build(getContext(), null, data, iconIds, null, -1,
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
