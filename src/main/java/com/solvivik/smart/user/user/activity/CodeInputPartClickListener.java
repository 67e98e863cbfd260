/*
 * Forwards a tap on a clickable text part to the owning CodeInputActivity's onResendClick. It
 * passes along the index and the three strings fixed at construction, plus the clicked view.
 */
package com.solvivik.smart.user.user.activity;

import android.view.View;

import com.solvivik.smart.listener.PartTextClick;

public final class CodeInputPartClickListener implements PartTextClick {
    public final CodeInputActivity activity;
    public final int index;
    public final String firstValue;
    public final String secondValue;
    public final String thirdValue;

    public CodeInputPartClickListener(CodeInputActivity codeInputActivity, int index, String firstValue, String secondValue, String thirdValue) {
        this.activity = codeInputActivity;
        this.index = index;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
    }

    @Override
    public final void onClick(View view) {
        // Values go out exactly as captured, so each clickable part needs its own listener
        // instance to carry different arguments.
        activity.onResendClick(this.index, this.firstValue, this.secondValue, this.thirdValue, view);
    }
}
