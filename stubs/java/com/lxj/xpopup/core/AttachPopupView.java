// Stand-in for the XPopup library: a popup whose content (getImplLayoutId()) hangs below the view
// given to XPopup.Builder.atView (above it when there is no room below), kept on screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopup.widget.PartShadowContainer;

/**
 * Inflates the content once, on first show, and in onLayout moves its container to the anchor's
 * screen position, clamped inside this view.
 */
public abstract class AttachPopupView extends BasePopupView {
    protected PartShadowContainer attachPopupContainer;

    public AttachPopupView(@NonNull Context context) {
        super(context);
        attachPopupContainer = new PartShadowContainer(context);
        addView(attachPopupContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Inflates the content into the attached container. */
    protected void addInnerContent() {
        View contentView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), attachPopupContainer, false);
        attachPopupContainer.addView(contentView);
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        if (attachPopupContainer.getChildCount() == 0) addInnerContent();
    }

    @Override
    protected void applyDarkTheme() {
        super.applyDarkTheme();
        attachPopupContainer.setBackground(XPopupUtils.createDrawable(0xFF333333, radius()));
    }

    @Override
    protected void applyLightTheme() {
        super.applyLightTheme();
        attachPopupContainer.setBackground(XPopupUtils.createDrawable(0xFFFFFFFF, radius()));
    }

    private float radius() {
        return popupInfo != null && popupInfo.borderRadius > 0 ? popupInfo.borderRadius : XPopupUtils.dp2px(getContext(), 15);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View anchor = popupInfo == null ? null : popupInfo.atView;
        // Without atView the container stays at the top left; the library throws unless atView or
        // a watchView touch point is set.
        if (anchor == null) return;
        int[] anchorPos = new int[2];
        int[] selfPos = new int[2];
        anchor.getLocationOnScreen(anchorPos);
        getLocationOnScreen(selfPos);
        int width = attachPopupContainer.getMeasuredWidth();
        int height = attachPopupContainer.getMeasuredHeight();
        int anchorTop = anchorPos[1] - selfPos[1];
        int x = anchorPos[0] - selfPos[0];
        int y = anchorTop + anchor.getHeight();
        if (y + height > getHeight() && anchorTop - height >= 0) {
            y = anchorTop - height;
        }
        x = Math.max(0, Math.min(x, getWidth() - width));
        y = Math.max(0, Math.min(y, getHeight() - height));
        attachPopupContainer.layout(x, y, x + width, y + height);
    }
}
