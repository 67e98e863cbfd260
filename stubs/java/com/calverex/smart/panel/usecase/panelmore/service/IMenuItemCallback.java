/*
 * Stand-in for the device-cloud SDK: receives a "more" menu entry made asynchronously (or null
 * for none).
 */
package com.calverex.smart.panel.usecase.panelmore.service;

import com.calverex.smart.panel.usecase.panelmore.bean.IMenuBean;

public interface IMenuItemCallback {
    void onResult(IMenuBean menuBean);
}
