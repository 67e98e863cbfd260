// Stand-in for the MagicIndicator library: a navigator of one small circle per page, the current
// one filled; a tap on a circle is reported to the OnCircleClickListener.
package net.lucode.hackware.magicindicator.buildins.circlenavigator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * Unlike the library's CircleNavigator, this stub has no onMeasure of its own, so it takes
 * whatever size its parent gives; the library measures itself to fit its circles.
 */
public class CircleNavigator extends View implements IPagerNavigator {
    private final int mRadius;
    private final int mSpacing;
    private final int mStrokeWidth;
    private int mCircleColor = 0xFF000000;
    private int mCircleCount;
    private int mCurrentIndex;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnCircleClickListener mCircleClickListener;

    public interface OnCircleClickListener {
        void onClick(int index);
    }

    public CircleNavigator(Context context) {
        super(context);
        mRadius = UIUtil.dip2px(context, 3);
        mSpacing = UIUtil.dip2px(context, 8);
        mStrokeWidth = UIUtil.dip2px(context, 1);
    }

    public void setCircleCount(int count) {
        mCircleCount = count;
        requestLayout();
        invalidate();
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
        invalidate();
    }

    public void setCircleClickListener(OnCircleClickListener listener) {
        mCircleClickListener = listener;
    }

    private float startX() {
        float total = mCircleCount * mRadius * 2 + Math.max(0, mCircleCount - 1) * mSpacing;
        return (getWidth() - total) / 2f + mRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setColor(mCircleColor);
        mPaint.setStrokeWidth(mStrokeWidth);
        float x = startX();
        float y = getHeight() / 2f;
        for (int i = 0; i < mCircleCount; i++) {
            mPaint.setStyle(i == mCurrentIndex ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(x, y, mRadius, mPaint);
            x += mRadius * 2 + mSpacing;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mCircleClickListener == null) return super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP && mCircleCount > 0) {
            float step = mRadius * 2 + mSpacing;
            int index = Math.round((event.getX() - startX()) / step);
            mCircleClickListener.onClick(Math.max(0, Math.min(mCircleCount - 1, index)));
        }
        return true;
    }

    /**
     * This is empty, so the filled circle jumps to the new page only in onPageSelected. By default
     * the library's navigator slides the filled circle between circles while the pager is dragged.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentIndex = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onAttachToMagicIndicator() {
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        invalidate();
    }
}
