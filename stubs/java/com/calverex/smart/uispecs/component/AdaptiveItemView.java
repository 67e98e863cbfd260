/*
 * Stand-in for the device-cloud SDK: a settings row: a title on the left, a short title (value)
 * and an arrow on the right. The short title's view has the app's id "tv_short_title" (and the
 * title "tv_title", the arrow "iv_arrow") when the app defines those ids.
 */
package com.calverex.smart.uispecs.component;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AdaptiveItemView extends LinearLayout {
    private TextView titleView;
    private TextView shortTitleView;
    private ImageView arrowView;

    public AdaptiveItemView(Context context) {
        this(context, null);
    }

    public AdaptiveItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private int idOf(String name) {
        return getResources().getIdentifier(name, "id", getContext().getPackageName());
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        setPadding(pad, pad, pad, pad);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int titleId = idOf("tv_title");
        if (titleId != 0) {
            titleView.setId(titleId);
        }
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        shortTitleView = new TextView(context);
        shortTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        shortTitleView.setGravity(Gravity.END);
        int shortId = idOf("tv_short_title");
        if (shortId != 0) {
            shortTitleView.setId(shortId);
        }
        addView(shortTitleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        arrowView = new ImageView(context);
        arrowView.setImageResource(android.R.drawable.ic_media_play);
        int arrowId = idOf("iv_arrow");
        if (arrowId != 0) {
            arrowView.setId(arrowId);
        }
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        LayoutParams arrowParams = new LayoutParams(size, size);
        arrowParams.setMarginStart(pad / 2);
        addView(arrowView, arrowParams);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    public void setShortTitle(CharSequence shortTitle) {
        shortTitleView.setText(shortTitle);
    }

    public CharSequence getShortTitle() {
        return shortTitleView.getText();
    }

    public void setArrowVisible(boolean visible) {
        arrowView.setVisibility(visible ? VISIBLE : GONE);
    }
}
