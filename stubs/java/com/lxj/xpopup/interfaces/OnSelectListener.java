// Stand-in for the XPopup library: callback interface of its built-in popups.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
