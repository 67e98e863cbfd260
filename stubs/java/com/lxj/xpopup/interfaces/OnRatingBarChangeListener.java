// Stand-in for the XPopup library (the modified copy the app was built with): rating change
// callback the score popup can be given.
package com.lxj.xpopup.interfaces;

public interface OnRatingBarChangeListener {
    void onRatingChanged(float rating, boolean fromUser);
}
