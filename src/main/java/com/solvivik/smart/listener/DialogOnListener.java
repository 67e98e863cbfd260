package com.solvivik.smart.listener;

/**
 * Button callbacks of a two-button dialog or popup.
 */
public interface DialogOnListener {

    void onConfirm();

    void onCancel();
}
