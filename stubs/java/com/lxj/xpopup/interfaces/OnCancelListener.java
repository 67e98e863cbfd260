// Stand-in for the XPopup library: callback interface of its built-in popups.
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
