/*
 * Package-private DialogOnListener whose confirm does nothing and whose cancel ends the app
 * through AppManager's exitApp.
 */
package com.solvivik.smart.utils;

import com.solvivik.smart.common.AppManager;
import com.solvivik.smart.listener.DialogOnListener;

 class ExitDialogListener implements DialogOnListener {
    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {
       AppManager.getInstance().exitApp();
    }
}
