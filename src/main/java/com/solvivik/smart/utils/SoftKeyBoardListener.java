/*
 * Holds the root view, the last recorded visible height and the listener. SoftKeyBoardListener$1
 * reads and updates these on every layout pass.
 */
package com.solvivik.smart.utils;

import android.view.View;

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
}
