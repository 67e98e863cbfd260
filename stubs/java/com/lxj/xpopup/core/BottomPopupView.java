// Stand-in for the XPopup library: a popup whose content (getImplLayoutId()) spans the bottom of
// the screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopup.widget.SmartDragLayout;

/**
 * Inflates the content once, on first show, into a bottom-gravity container whose themed
 * background rounds only the top corners, using borderRadius or 15dp.
 */
public class BottomPopupView extends BasePopupView {
    protected SmartDragLayout bottomPopupContainer;

    public BottomPopupView(@NonNull Context context) {
        super(context);
        bottomPopupContainer = new SmartDragLayout(context);
        addView(bottomPopupContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /** Inflates the content into the bottom container. */
    protected void addInnerContent() {
        View contentView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), bottomPopupContainer, false);
        bottomPopupContainer.addView(contentView);
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        if (bottomPopupContainer.getChildCount() == 0) addInnerContent();
    }

    @Override
    protected void applyDarkTheme() {
        super.applyDarkTheme();
        bottomPopupContainer.setBackground(topRounded(0xFF333333));
    }

    @Override
    protected void applyLightTheme() {
        super.applyLightTheme();
        bottomPopupContainer.setBackground(topRounded(0xFFFFFFFF));
    }

    private android.graphics.drawable.Drawable topRounded(int color) {
        float radius = popupInfo != null && popupInfo.borderRadius > 0 ? popupInfo.borderRadius : XPopupUtils.dp2px(getContext(), 15);
        return XPopupUtils.createDrawable(color, radius, radius, 0, 0);
    }
}
