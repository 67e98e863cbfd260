/*
 * View that paints itself as a rounded rectangle over its measured size, using either one colour
 * or a horizontal gradient. init sets up an anti-aliased fill paint and a 10 dp corner radius, and
 * sets the theme colour. setBackgroundColor stores the colour for onDraw instead of giving it to
 * the base view, and setColors switches drawing to a gradient.
 */
package com.solvivik.smart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.solvivik.smart.utils.DpUtils;
import com.solvivik.tuya.R;

public class RounderView extends View {

    private int color;
    private Paint paint;
    private RectF rect;
    private int radius;

    private LinearGradient gradient;
    private int[] colors;
    public RounderView(Context context) {
        super(context);
        init(context);
    }

    public RounderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public RounderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        paint=new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);

        rect=new RectF();
        radius=DpUtils.dp2px(10);

        // This call goes to the override below, so no background drawable is set and the area
        // outside the rounded corners is left undrawn.
        setBackgroundColor(context.getResources().getColor(R.color.main_theme_color));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A null or empty colour array falls back to the single stored colour, and the shader is
        // cleared so an earlier gradient does not linger.
        if(colors==null||colors.length<=0){

            paint.setShader(null);
            paint.setColor(color);

            rect.set(0,0,getMeasuredWidth(),getMeasuredHeight());

            canvas.drawRoundRect(rect,radius,radius,paint);
        }else{

            // With exactly one colour, colors[0] and colors[length-1] are the same, which gives a
            // flat fill.
            if(colors.length<=2){
                // One or two colours use the two-colour constructor. With more, the null positions space
                // them evenly across the width.
                gradient = new LinearGradient(0,0,getMeasuredWidth(),0, colors[0], colors[colors.length-1], Shader.TileMode.CLAMP);
            }else{
                gradient = new LinearGradient(0,0,getMeasuredWidth(),0, colors, null, Shader.TileMode.CLAMP);
            }

            paint.setShader(gradient);

            rect.set(0,0,getMeasuredWidth(),getMeasuredHeight());
            canvas.drawRoundRect(rect,radius,radius,paint);
        }


    }

    @Override
    public void setBackgroundColor(int color) {

        this.color=color;
        // postInvalidate schedules the redraw and may be called from any thread.
        postInvalidate();
    }

    public void setColors(int[] colors) {

        this.colors=colors;

        // The array is kept by reference, so later changes to its elements show up at the next
        // draw.
        invalidate();
    }

    public void setRounder(int rounder){
        // No invalidate here, so a new radius shows only at the next redraw. setRounder(10), for
        // example, restores the default radius.
        radius=DpUtils.dp2px(rounder);
    }
}
