// Stand-in for the XPopup library (the modified copy the app was built with): confirm callback of
// the score popup, handed the chosen score.
package com.lxj.xpopup.interfaces;

public interface OnInputConfirmScoreListener {
    void onConfirm(int score);
}
