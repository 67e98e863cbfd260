/*
 * On each global layout, estimates the soft keyboard height from the root view's visible frame and
 * sets it as the content view's bottom padding.
 */
package com.solvivik.smart.view;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import com.solvivik.smart.utils.DpUtils;

class KeyboardPatchLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
    KeyboardPatch keyboardPatch;

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        keyboardPatch.rootView.getWindowVisibleDisplayFrame(r);
        final int screenHeight = keyboardPatch.rootView.getContext().getResources().getDisplayMetrics().heightPixels;
        // For example, a 2000px screen with a visible bottom of 1200 and 40dp of 120px gives 680.
        int keypadHeight = screenHeight - r.bottom - DpUtils.dp2px(40);
        if (keypadHeight > 0) {
            //软键盘高度不等于0，说明正在占据屏幕底部，所以更改我们的margin view
            if (keyboardPatch.contentView.getPaddingBottom() != keypadHeight) {
                // setPadding also clears left, top and right padding; comparing first avoids
                // re-setting the same value on every layout pass.
                keyboardPatch.contentView.setPadding(0,0,0,keypadHeight);
            }
        } else {
            //避免明明没有值的情况下依然去重新设置margin view
            if (keyboardPatch.contentView.getPaddingBottom() != 0) {
                keyboardPatch.contentView.setPadding(0,0,0,50);
            }
        }
    }
}
