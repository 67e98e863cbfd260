package com.solvivik.smart.listener;

import android.view.View;

/**
 * Clicks on the title bar: the back button and the right-hand text or icon.
 */
public interface ToolBarListener {

    void onBack(View view);

    void onRightClick(View view);
}
