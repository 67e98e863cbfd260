/*
 * A RelativeLayout subclass with no behaviour of its own: its constructors and onFinishInflate
 * only pass through to the superclass, so it lays out children exactly as RelativeLayout does.
 */
package com.solvivik.smart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class CustomTuyaWebView extends RelativeLayout {
    public CustomTuyaWebView(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public CustomTuyaWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTuyaWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
