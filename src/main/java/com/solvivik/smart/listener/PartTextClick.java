package com.solvivik.smart.listener;

import android.view.View;

/**
 * Tap on a clickable part of a text; receives the TextView that holds the span.
 */
public interface PartTextClick {

    void onClick(View view);
}
