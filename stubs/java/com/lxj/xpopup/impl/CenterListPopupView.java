// Stand-in for the XPopup library: the centred list of XPopup.Builder.asCenterList; a tap on an
// item reports it to the OnSelectListener.
package com.lxj.xpopup.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * Fills the centred container with ListRows rows on first show.
 */
public class CenterListPopupView extends CenterPopupView {
    CharSequence title;
    String[] data;
    int[] iconIds;
    private OnSelectListener selectListener;

    public CenterListPopupView(@NonNull Context context) {
        super(context);
    }

    public CenterListPopupView setStringData(CharSequence title, String[] data, int[] iconIds) {
        this.title = title;
        this.data = data;
        this.iconIds = iconIds;
        return this;
    }

    public CenterListPopupView setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    @Override
    protected void addInnerContent() {
        // Passing -1 means no row gets a check mark; the library's asCenterList can mark one.
        contentView = ListRows.build(getContext(), title, data, iconIds, null, -1,
                popupInfo.isDarkTheme, (position, text) -> {
                    if (selectListener != null) selectListener.onSelect(position, text);
                    if (popupInfo.autoDismiss) dismiss();
                });
        centerPopupContainer.addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        applyTheme();
    }
}
