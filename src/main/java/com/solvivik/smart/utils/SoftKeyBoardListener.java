/*
 * Holds the root view, the last recorded visible height and the listener. KeyBoardLayoutListener
 * reads and updates these on every layout pass.
 */
package com.solvivik.smart.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 *   功能描述：监听软键盘弹出隐藏
 */
public class SoftKeyBoardListener {
    /**
     * 用于测量可见区域的视图
     */
    View rootView;

    int previousKeyBoardHeight;

    public interface OnSoftKeyBoardChangeListener {
        void onKeyBoardShow(int height);

        void onKeyBoardHide(int height);
    }

    OnSoftKeyBoardChangeListener listener;

    /*
     * Watches global layout changes of the outer root view and reports large jumps in the window's
     * visible height to the listener.
     */
    private static class KeyBoardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        SoftKeyBoardListener outer;

        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            //获取当前界面可视部分
            this.outer.rootView.getWindowVisibleDisplayFrame(r);
            // This holds the full height of the visible frame, not a difference; the change is
            // computed against the stored value below.
            int heightDifference = r.height();
            System.out.println(""+heightDifference);
            // The first pass only records a baseline and does not notify.
            if (this.outer.previousKeyBoardHeight == 0) {
                this.outer.previousKeyBoardHeight = heightDifference;
            } else {
                if (this.outer.previousKeyBoardHeight == heightDifference) {
                   return;
                }
                // A shrink of more than 200 calls onKeyBoardShow with the amount. For example, going
                // from 1800 to 1000 reports 800 and stores 1000. Changes of 200 or less are ignored
                // and leave the stored height unchanged.
                if (this.outer.previousKeyBoardHeight - heightDifference > 200) {
                    if (this.outer.listener != null) {
                        this.outer.listener.onKeyBoardShow(this.outer.previousKeyBoardHeight - heightDifference);
                    }
                    this.outer.previousKeyBoardHeight = heightDifference;
                } else if (heightDifference - this.outer.previousKeyBoardHeight > 200) {
                    // Growth of more than 200 calls onKeyBoardHide with the amount gained, then stores
                    // the new height.
                    if (this.outer.listener != null) {
                        this.outer.listener.onKeyBoardHide(heightDifference - this.outer.previousKeyBoardHeight);
                    }
                    this.outer.previousKeyBoardHeight = heightDifference;
                }
            }
        }
    }
}
