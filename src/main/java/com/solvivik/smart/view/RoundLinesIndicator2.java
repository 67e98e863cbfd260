package com.solvivik.smart.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.youth.banner.indicator.RoundLinesIndicator;

/**
 * The home banner's page indicator: a rounded track with the current page's segment drawn white
 * over a translucent white track.
 */
public class RoundLinesIndicator2 extends RoundLinesIndicator {

    public RoundLinesIndicator2(Context context) {
        this(context, null);
    }

    public RoundLinesIndicator2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundLinesIndicator2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        config.setNormalColor(Color.parseColor("#66FFFFFF"));
        config.setSelectedColor(Color.WHITE);
    }
}
