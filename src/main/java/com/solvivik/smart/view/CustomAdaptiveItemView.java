/*
 * Extends AdaptiveItemView only to set the short title to the normal-weight default typeface once
 * the base constructor has built its views.
 */
package com.solvivik.smart.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.calverex.smart.uispecs.component.AdaptiveItemView;
import com.solvivik.tuya.R;

public class CustomAdaptiveItemView extends AdaptiveItemView {

    public CustomAdaptiveItemView(Context context) {
        super(context);
        initTypeface();
    }

    public CustomAdaptiveItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTypeface();
    }

    /**
     * Relies on the base constructor having created a view with id tv_short_title, since
     * findViewById returns null otherwise.
     */
    private void initTypeface() {
        TextView shortTitle = findViewById(R.id.tv_short_title);
        shortTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }
}
