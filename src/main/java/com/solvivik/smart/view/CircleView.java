/*
 * Draws a filled circle in a settable color, with an optional stroked ring around it, and can
 * pulse the fill by stepping its HSV brightness from a Handler. setColor stores the color both as
 * an int for drawing and in hsv, which the handler changes and converts back before each
 * invalidate. onMeasure derives the center and a radius that leaves room for the ring inside the
 * view.
 */
package com.solvivik.smart.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.solvivik.smart.utils.DpUtils;
import com.solvivik.tuya.R;

public class CircleView extends View {
    private int color;
    private int radius;
    private Paint paint;
    private Paint selectPaint;
    private int centerX;
    private int centerY;

    /**
     * The brightness the pulse jumps back to once it goes above 1.0 while brightening or below 0.2
     * while dimming.
     */
    private float resetBrightness;
    private boolean brighten;
    private int duration = 0;
    private int frameCount = 0;
    private float brightnessStep = 0.0f;

    /**
     * HSV copy of the current color; index 2 is the brightness that the pulse changes.
     */
    float[] hsv = new float[3];
    /**
     * -1 means no ring is drawn; as a color int -1 is opaque white, so passing white also hides
     * the ring.
     */
    private int selectColor = -1;
    private int ringWidth = 4;
    // Steps the brightness (HSV value) of the fill color on each message and schedules the next one
    Handler pulseHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                CircleView.this.frameCount++;
                if (CircleView.this.frameCount == 3) {
                    CircleView.this.frameCount = 0;
                }
                if (CircleView.this.brighten) {
                    CircleView.this.hsv[2] = CircleView.this.hsv[2] + CircleView.this.brightnessStep;
                    if (CircleView.this.hsv[2] > 1.0f) {
                        CircleView.this.hsv[2] = CircleView.this.resetBrightness;
                    }
                } else {
                    CircleView.this.hsv[2] = CircleView.this.hsv[2] - CircleView.this.brightnessStep;
                    if (CircleView.this.hsv[2] < 0.2f) {
                        CircleView.this.hsv[2] = CircleView.this.resetBrightness;
                    }
                }
                CircleView.this.color = Color.HSVToColor(CircleView.this.hsv);
                CircleView.this.invalidate();
                // The next step follows after duration*1000/60 ms in integer math: duration 3
                // gives 50 ms, 1 gives 16 ms, and 0 reschedules with no delay.
                CircleView.this.pulseHandler.sendEmptyMessageDelayed(1, CircleView.this.duration * 1000 / 60);
            }
        }
    };

    public CircleView(Context context) {
        super(context);
        init(context, null);
    }

    public CircleView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context, attributeSet);
    }

    public CircleView(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init(context, attributeSet);
    }

    private void init(Context context, @Nullable AttributeSet attributeSet) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.CircleView);
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        // The fill is white when no color attribute is given.
        this.color = obtainStyledAttributes.getColor(R.styleable.CircleView_color, Color.parseColor("#FFFFFF"));
        this.paint.setColor(this.color);
        obtainStyledAttributes.recycle();
        // ringWidth is now in pixels; onMeasure and setSelectColor both read this value.
        this.ringWidth = DpUtils.dp2px(2.0f);
    }

    public int getColor() {
        return this.color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.paint.setColor(this.color);
        canvas.drawCircle(this.centerX, this.centerY, this.radius, this.paint);
        if (this.selectColor != -1 && this.selectPaint != null) {
            canvas.drawCircle(this.centerX, this.centerY, this.radius + this.ringWidth, this.selectPaint);
        }
    }

    @Override
    protected void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        // Leaves two ring widths between the circle and the edge: width 100 px with ringWidth 4
        // gives radius 42, and the ring drawn at radius 46 with a 4 px stroke covers 44 to 48 px.
        this.radius = (getMeasuredWidth() / 2) - (this.ringWidth * 2);
        this.centerX = getMeasuredWidth() / 2;
        this.centerY = getMeasuredHeight() / 2;
    }

    @Override
    protected void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        this.paint.setColor(this.color);
    }

    public void setColor(int i) {
        float[] fArr = new float[3];
        Color.colorToHSV(i, fArr);
        // Keep the color from getting too dark
        if (fArr[2] < 0.2f) {
            fArr[2] = 0.2f;
            this.color = Color.HSVToColor(fArr);
        } else {
            this.color = i;
        }
        this.paint.setColor(this.color);
        // Syncing hsv lets the pulse carry on from the new color; e.g. pure black comes in with
        // brightness 0 and is stored as a dark gray with brightness 0.2.
        Color.colorToHSV(this.color, this.hsv);
        postInvalidate();
    }

    public void setDuration(int i) {
        this.duration = i;
    }

    public void setSelectColor(int i) {
        if (this.selectPaint == null) {
            this.selectPaint = new Paint();
        }
        this.selectPaint.setStrokeWidth(this.ringWidth);
        this.selectPaint.setStyle(Paint.Style.STROKE);
        this.selectPaint.setAntiAlias(true);
        if (i != -1) {
            this.selectPaint.setColor(i);
        } else {
            this.selectPaint.setColor(0);
        }
        this.selectColor = i;
        invalidate();
    }
}
