/*
 * Pager tab title for a MagicIndicator navigator that switches between a normal and a selected
 * color and text size, with fake bold while selected. The changes happen only in onSelected and
 * onDeselected, and onEnter and onLeave do nothing, so nothing blends during a swipe. The
 * getContent methods report the box around the text, so an indicator can size itself to the text
 * rather than to the whole tab.
 */
package com.solvivik.smart.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

public class ChangeSizePagerTitleView extends TextView implements IMeasurablePagerTitleView {
    protected int normalColor;
    protected float normalSize = 16.0f;
    protected int selectedColor;
    /**
     * Stays 0 until setSelectedSize is called, so it must be set before the tab is first selected.
     */
    protected float selectedSize;

    public ChangeSizePagerTitleView(Context context) {
        super(context, null);
        initView(context);
    }

    /**
     * Gives 10 dp of horizontal padding, one line, and an ellipsis at the end for titles that do
     * not fit.
     */
    private void initView(Context context) {
        setGravity(Gravity.CENTER);
        int padding = UIUtil.dip2px(context, 10.0d);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public int getNormalColor() {
        return this.normalColor;
    }

    /**
     * The value is applied later with setTextSize(float), which reads it as sp.
     */
    public void setNormalTextSize(int i) {
        this.normalSize = i;
    }

    public int getSelectedColor() {
        return this.selectedColor;
    }

    @Override
    public void onEnter(int i, int i2, float f, boolean z) {
    }

    @Override
    public void onLeave(int i, int i2, float f, boolean z) {
    }

    @Override
    public void onSelected(int i, int i2) {
        setTextColor(this.selectedColor);
        setTextSize(this.selectedSize);
        getPaint().setFakeBoldText(true);
    }

    @Override
    public void onDeselected(int i, int i2) {
        setTextColor(this.normalColor);
        setTextSize(normalSize);
        getPaint().setFakeBoldText(false);
    }

    public void setNormalColor(int i) {
        this.normalColor = i;
    }

    public void setSelectedColor(int i) {
        this.selectedColor = i;
    }

    public void setSelectedSize(float f) {
        this.selectedSize = f;
    }

    @Override
    public int getContentBottom() {
        Paint.FontMetrics fontMetrics = getPaint().getFontMetrics();
        // Centers the font height vertically in the view's own coordinates, while the horizontal
        // values add getLeft(); e.g. height 60 and font height 20 give top 20 and bottom 40.
        return (int) ((getHeight() / 2) + ((fontMetrics.bottom - fontMetrics.top) / 2.0f));
    }

    @Override
    public int getContentLeft() {
        Rect rect = new Rect();
        String charSequence = getText().toString();
        // For multi-line titles, measure the longest line
        if (getText().toString().contains("\n")) {
            String[] split = getText().toString().split("\\n");
            charSequence = "";
            for (String str : split) {
                // The longest line is picked by character count, not by measured pixel width.
                if (str.length() > charSequence.length()) {
                    charSequence = str;
                }
            }
        }
        getPaint().getTextBounds(charSequence, 0, charSequence.length(), rect);
        // Centers the text width in the view; e.g. left 50, width 200 and text width 80 give 110
        // here and 190 from getContentRight.
        return getLeft() + (getWidth() / 2) - (rect.width() / 2);
    }

    @Override
    public int getContentRight() {
        Rect rect = new Rect();
        String charSequence = getText().toString();
        if (getText().toString().contains("\n")) {
            String[] split = getText().toString().split("\\n");
            charSequence = "";
            for (String str : split) {
                if (str.length() > charSequence.length()) {
                    charSequence = str;
                }
            }
        }
        getPaint().getTextBounds(charSequence, 0, charSequence.length(), rect);
        return getLeft() + (getWidth() / 2) + (rect.width() / 2);
    }

    @Override
    public int getContentTop() {
        Paint.FontMetrics fontMetrics = getPaint().getFontMetrics();
        return (int) ((getHeight() / 2) - ((fontMetrics.bottom - fontMetrics.top) / 2.0f));
    }
}
