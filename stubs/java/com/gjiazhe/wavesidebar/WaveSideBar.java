// Stand-in for the WaveSideBar library: a vertical A-Z index; touching or sliding over a letter
// reports that letter to the listener.
package com.gjiazhe.wavesidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws the A-Z letters flat in gray and shows no wave while a finger slides. The WaveSideBar
 * library instead bulges the letters near the touch point into a wave. The listener still hears
 * each newly touched letter once.
 */
public class WaveSideBar extends View {

    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(String index);
    }

    private static final String[] INDEX_ITEMS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSelectIndexItemListener listener;
    private int current = -1;

    public WaveSideBar(Context context) {
        this(context, null);
    }

    public WaveSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = getHeight() / (float) INDEX_ITEMS.length;
        for (int i = 0; i < INDEX_ITEMS.length; i++) {
            canvas.drawText(INDEX_ITEMS[i], getWidth() / 2f, itemHeight * (i + 0.7f), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            current = -1;
            return true;
        }
        int height = getHeight();
        if (height <= 0) {
            return true;
        }
        int index = (int) (event.getY() / height * INDEX_ITEMS.length);
        index = Math.max(0, Math.min(INDEX_ITEMS.length - 1, index));
        if (index != current) {
            current = index;
            if (listener != null) {
                listener.onSelectIndexItem(INDEX_ITEMS[index]);
            }
        }
        return true;
    }
}
