/*
 * Shows a bottom popup whose login button reports to the DialogOnListener passed in; the layout is
 * attached in the constructor, and the button is looked up and wired once the popup content is
 * initialised.
 */
package com.solvivik.smart.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.solvivik.smart.listener.DialogOnListener;
import com.solvivik.tuya.R;

import io.reactivex.annotations.NonNull;

public class AnonyMousLoginView extends BottomPopupView {
    private DialogOnListener listener;
    private TextView loginBtn;

    public AnonyMousLoginView(@NonNull Context context, DialogOnListener listener) {
        super(context);
        this.listener = listener;
        addInnerContent();
    }

    /**
     * Only calls onConfirm and does not dismiss the popup, so the listener decides whether it
     * closes.
     */
    private void onLoginClick(View view) {
        listener.onConfirm();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout._xpopup_anony_mous;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        loginBtn = findViewById(R.id.loginBtn);
        loginBtn.setOnClickListener(view -> onLoginClick(view));
    }
}
