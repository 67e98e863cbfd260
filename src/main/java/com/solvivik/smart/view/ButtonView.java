/*
 * Builds a button-like row from red_btn_layout that holds a label and a loading image, configured
 * from CustomButton attributes for text, enabled state, scan style and background. showLoading and
 * hideLoading disable and re-enable it while toggling the loading image. The overridden setEnabled
 * picks the label color from the scan flag or from Constants.versionCode.
 */
package com.solvivik.smart.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.solvivik.smart.common.Constants;
import com.solvivik.tuya.R;

public class ButtonView extends LinearLayout {
    private ImageView ivLoading;
    private TextView tvText;
    private int backgroundRes = 0;
    boolean isScan = false;

    public ButtonView(Context context) {
        super(context);
        init(context, null);
    }

    public ButtonView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context, attributeSet);
    }

    public ButtonView(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init(context, attributeSet);
    }

    private void init(Context context, @Nullable AttributeSet attributeSet) {
        String text;
        boolean enabled;
        int resourceId;
        // Without attributes the button starts with empty text and disabled, and isScan and
        // backgroundRes keep their defaults.
        if (attributeSet == null || getContext() == null) {
            text = "";
            enabled = false;
        } else {
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.CustomButton);
            text = obtainStyledAttributes.getString(R.styleable.CustomButton_text);
            enabled = obtainStyledAttributes.getBoolean(R.styleable.CustomButton_enable, false);
            this.isScan = obtainStyledAttributes.getBoolean(R.styleable.CustomButton_is_scan, false);
            this.backgroundRes = obtainStyledAttributes.getResourceId(R.styleable.CustomButton_background, 0);
            obtainStyledAttributes.recycle();
        }
        View inflate = LayoutInflater.from(context).inflate(R.layout.red_btn_layout, this);
        setGravity(Gravity.CENTER);
        this.ivLoading = (ImageView) inflate.findViewById(R.id.ivLoading);
        this.tvText = (TextView) inflate.findViewById(R.id.tvLogin);
        this.tvText.setText(text);
        // Must come after tvText is assigned, because the overridden setEnabled writes the label
        // color; isScan has already been read, so the scan color rule applies.
        setEnabled(enabled);
        Resources resources = getResources();
        // getResourceId returns 0 when no background attribute is set, which selects
        // selector_red_btn.
        if (this.backgroundRes == 0) {
            resourceId = R.drawable.selector_red_btn;
        } else {
            resourceId = this.backgroundRes;
        }
        setBackground(resources.getDrawable(resourceId));
    }

    public void showLoading() {
        setEnabled(false);
        this.ivLoading.setVisibility(VISIBLE);
    }

    /**
     * Always enables the button, whatever its enabled state was before showLoading.
     */
    public void hideLoading() {
        setEnabled(true);
        this.ivLoading.setVisibility(GONE);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Only in scan mode does the color follow the enabled flag, and -1 is opaque white as a
        // color int; the other branches set one color per versionCode whether enabled or not.
        if (this.isScan) {
            TextView textView = this.tvText;
            int i = -1;
            if (!enabled) {
                i = getResources().getColor(R.color.white);
            }
            textView.setTextColor(i);
        } else if (Constants.versionCode == 5 || Constants.versionCode == 9) {
            this.tvText.setTextColor(getResources().getColor(R.color.color_333333));
        } else if (Constants.versionCode == 17) {
            this.tvText.setTextColor(getResources().getColor(R.color.white));
        } else {
            this.tvText.setTextColor(getResources().getColor(R.color.theme_btn_color));
        }
    }

    public void setText(String text) {
        this.tvText.setText(text);
    }

    /**
     * This color lasts only until the next setEnabled call, including those made by showLoading
     * and hideLoading.
     */
    public void setTextColor(int i) {
        this.tvText.setTextColor(i);
    }
}
