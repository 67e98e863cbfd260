/*
 * Acts on a clicked user menu item along with its URL, and reports whether the item is shown.
 */
package com.solvivik.smart.listener;

import android.app.Activity;

import com.solvivik.smart.bean.BaseItemBean;

public interface OnUserMenuItemService {

    void onMenuItemClick(Activity activity, BaseItemBean item, String url);

    boolean isVisible();
}
