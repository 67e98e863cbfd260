// Stand-in for the XPopup library: the confirm dialog with a text field, of
// XPopup.Builder.asInputConfirm; confirm hands the trimmed text to the OnInputConfirmListener.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

/**
 * Shows the input field that the parent hid, with the hint and any preset inputContent and the
 * caret at its end; confirm passes the field's trimmed text to the input listener.
 */
public class InputConfirmPopupView extends ConfirmPopupView {
    public String inputContent;
    OnInputConfirmListener inputConfirmListener;

    public InputConfirmPopupView(@NonNull Context context, int bindLayoutId) {
        super(context, bindLayoutId);
    }

    public void setListener(OnInputConfirmListener inputConfirmListener, OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
        this.inputConfirmListener = inputConfirmListener;
    }

    public EditText getEditText() {
        return et_input;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        if (et_input == null) return;
        et_input.setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(hint)) et_input.setHint(hint);
        if (!TextUtils.isEmpty(inputContent)) {
            et_input.setText(inputContent);
            et_input.setSelection(inputContent.length());
        }
    }

    @Override
    public void onClick(View v) {
        if (v == tv_cancel) {
            if (cancelListener != null) cancelListener.onCancel();
            dismiss();
        } else if (v == tv_confirm) {
            if (inputConfirmListener != null) inputConfirmListener.onConfirm(et_input.getText().toString().trim());
            if (popupInfo.autoDismiss) dismiss();
        }
    }
}
