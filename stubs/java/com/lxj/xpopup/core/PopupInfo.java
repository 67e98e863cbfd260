// Stand-in for the XPopup library: the settings one popup is shown with, filled by XPopup.Builder.
package com.lxj.xpopup.core;

import android.view.View;

public class PopupInfo {
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    public Boolean autoDismiss = true;
    public Boolean hasShadowBg = true;
    public View atView = null;
    public int maxWidth;
    public int maxHeight;
    public int popupWidth;
    public float borderRadius;
    public boolean isDarkTheme = false;
    public boolean isDestroyOnDismiss = false;
}
