// Stand-in for the NumberPickerView library: a wheel of values from minValue to maxValue, shown as
// the displayed values (value minValue shows the first one). It shows the item above, the current
// one and the one below; tapping the item above or below turns the wheel by one step and tells the
// value-change listener.
package cn.carbswang.android.numberpickerview.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The library's picker draws its wheel itself as a single View, but this stub is a LinearLayout of
 * three TextViews, so callers can reach the item above through getChildAt(0) and click it to turn
 * the wheel.
 */
public class NumberPickerView extends LinearLayout {

    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }

    private final TextView previous;
    private final TextView current;
    private final TextView next;
    private String[] displayedValues;
    private int minValue;
    private int maxValue;
    private int value;
    private OnValueChangeListener onValueChangeListener;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        previous = item(context, Color.LTGRAY);
        current = item(context, Color.DKGRAY);
        next = item(context, Color.LTGRAY);
        previous.setOnClickListener(v -> step(-1));
        next.setOnClickListener(v -> step(1));
    }

    private TextView item(Context context, int color) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(color);
        textView.setPadding(0, 12, 0, 12);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return textView;
    }

    private void step(int delta) {
        int newValue = value + delta;
        if (newValue < minValue || newValue > maxValue) {
            return;
        }
        int old = value;
        value = newValue;
        show();
        if (onValueChangeListener != null) {
            onValueChangeListener.onValueChange(this, old, newValue);
        }
    }

    private String contentOf(int v) {
        if (v < minValue || v > maxValue) {
            return "";
        }
        int index = v - minValue;
        if (displayedValues != null && index < displayedValues.length) {
            return displayedValues[index];
        }
        return String.valueOf(v);
    }

    private void show() {
        previous.setText(contentOf(value - 1));
        current.setText(contentOf(value));
        next.setText(contentOf(value + 1));
    }

    public void setContentTextTypeface(Typeface typeface) {
        previous.setTypeface(typeface);
        current.setTypeface(typeface);
        next.setTypeface(typeface);
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        this.onValueChangeListener = listener;
    }

    /** Shows new values; the range becomes minValue .. minValue + count - 1. */
    public void refreshByNewDisplayedValues(String[] display) {
        displayedValues = display == null ? new String[0] : display.clone();
        maxValue = minValue + Math.max(0, displayedValues.length - 1);
        value = Math.max(minValue, Math.min(maxValue, value));
        show();
    }

    public void setDisplayedValues(String[] display) {
        displayedValues = display == null ? null : display.clone();
        show();
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        if (value < minValue) {
            value = minValue;
        }
        show();
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        if (value > maxValue) {
            value = maxValue;
        }
        show();
    }

    public void setValue(int value) {
        this.value = Math.max(minValue, Math.min(maxValue, value));
        show();
    }

    public int getValue() {
        return value;
    }

    public int getMinValue() {
        return minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public String getContentByCurrValue() {
        return contentOf(value);
    }
}
