/*
 * Draws a single dot under the selected tab of a MagicIndicator navigator. The navigator hands
 * over per-tab PositionData through onPositionDataProvide. onPageSelected then picks the entry for
 * the selected index, stores its x in dotX and invalidates, and onDraw paints the dot there.
 * Scrolling does not move the dot, so it jumps on selection.
 */
package com.solvivik.smart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

public class DotPagerIndicator extends View implements IPagerIndicator {
    private Paint paint;
    /**
     * Opaque white by default.
     */
    private int dotColor = 0xffffffff;
    private float radius;
    private float yOffset;
    private List<PositionData> positions;
    private float dotX;

    public DotPagerIndicator(Context context) {
        super(context);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // Radius and bottom gap both default to 3dp converted to pixels.
        radius = UIUtil.dip2px(context, 3);
        yOffset =  UIUtil.dip2px(context, 3);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(dotColor);
        // The centre sits yOffset plus radius above the bottom edge, so the dot's lowest point is
        // yOffset from the bottom; for example, height 40, yOffset 6 and radius 6 give a centre at
        // y 28.
        canvas.drawCircle(dotX, getHeight() - yOffset - radius, radius, paint);//小圆点位置
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Before position data arrives the selection is ignored and dotX stays at 0; the index
        // must be within the list.
        if (positions != null && !positions.isEmpty()) {
            PositionData current = positions.get(i);
            float dataX = current.mLeft  + (current.width() / 2);  //小圆点距离左边的距离
            dotX = dataX;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList;
    }

    public int getDotColor() {
        return dotColor;
    }

    public void setDotColor(int dotColor) {
        this.dotColor = dotColor;
        invalidate();
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public float getYOffset() {
        return yOffset;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
        invalidate();
    }
}
