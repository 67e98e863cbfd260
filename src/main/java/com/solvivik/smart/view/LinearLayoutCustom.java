/*
 * Lays out children in wrapping rows, with horizontal and vertical spacing read from
 * WarpLinearLayout attributes into a Type. onMeasure measures every child, settles its own width
 * from the width mode, splits the children into WarpLine rows that fit that width and sums the row
 * heights. onLayout walks those rows, placing views left to right and offsetting or stretching
 * them by each row's leftover width according to grivate and isFull. It depends on the lines built
 * by the preceding onMeasure.
 */
package com.solvivik.smart.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.solvivik.tuya.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持并排显示 ， 支持横竖向间隔
 */
public class LinearLayoutCustom extends ViewGroup {
    private Type type;
    /**
     * Rows from the latest onMeasure; null before the first one.
     */
    private List<WarpLine> lines;

    public final static class Gravite {

    }


    public LinearLayoutCustom(Context context) {
        this(context, null);
    }

    public LinearLayoutCustom(Context context, AttributeSet attrs) {
        this(context, attrs, R.style.WarpLinearLayoutDefault);
    }

    public LinearLayoutCustom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        type = new Type(context, attrs);
    }

    public boolean isFull() {
        return type.isFull;
    }

    public int getGrivate() {
        return type.grivate;
    }

    public float getHorizontal_Space() {
        return type.horizontalSpace;
    }

    public float getVertical_Space() {
        return type.verticalSpace;
    }


    /**
     * Like the other setters, this takes effect at the next measure and layout pass.
     */
    public void setGrivate(int grivate) {
        this.type.grivate = grivate;
    }

    public void setHorizontal_Space(float horizontal_Space) {
        this.type.horizontalSpace = horizontal_Space;
    }

    public void setIsFull(boolean isFull) {
        this.type.isFull = isFull;
    }

    public void setVertical_Space(float vertical_Space) {
        this.type.verticalSpace = vertical_Space;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cl, ct;
        int curT = getPaddingTop();
        for (int i = 0; i < lines.size(); i++) {
            int curL = getPaddingLeft();
            WarpLine line = lines.get(i);
            // Leftover width of this row; lineWidth already includes horizontal padding, so this
            // is the free space inside the padding.
            int AverageWidth = getMeasuredWidth() - line.lineWidth;


            for (int j = 0; j < line.views.size(); j++) {
                View view = line.views.get(j);
                // Fill mode shares the leftover equally, widening each view's bounds by
                // AverageWidth / count. With width 300, no padding, spacing 10 and two 100px
                // views, lineWidth is 210 and the leftover 90, so the views span 0 to 145 and 155
                // to 300. Integer division can leave a few pixels unused at the right.
                if (isFull()) {
                    cl = curL;
                    ct = curT;
                    view.layout(cl, ct, cl + view.getMeasuredWidth() + AverageWidth / line.views.size(),
                            ct + view.getMeasuredHeight());
                    curL = (int) (curL + view.getMeasuredWidth() + type.horizontalSpace + AverageWidth / line.views.size());

                } else {

                    switch (getGrivate()) {
                        // 0 shifts the row right by the whole leftover, so it ends at the right
                        // padding.
                        case 0:
                            cl = curL + AverageWidth;
                            ct = curT;
                            view.layout(cl, ct, cl + view.getMeasuredWidth(),
                                    ct + view.getMeasuredHeight());

                            curL = (int) (curL + view.getMeasuredWidth() + type.horizontalSpace);
                            break;
                        // Any value other than 0 and 2 keeps the row at the left padding.
                        default:
                            cl = curL;
                            ct = curT;
                            view.layout(cl, ct, cl + view.getMeasuredWidth(),
                                    ct + view.getMeasuredHeight());

                            curL = (int) (curL + view.getMeasuredWidth() + type.horizontalSpace);
                            break;
                        case 2:
                            // Half the leftover centres the row; with 90 spare pixels each view
                            // moves right by 45.
                            cl = curL + AverageWidth/2;
                            ct = curT;
                            view.layout(cl, ct, cl + view.getMeasuredWidth(),
                                    ct + view.getMeasuredHeight());
                            curL = (int) (curL + view.getMeasuredWidth() + type.horizontalSpace);
                            break;
                    }
                }

            }
            // Rows stack by the tallest child in each, plus the vertical spacing.
            curT = (int) (curT + line.lineHeight + type.verticalSpace);
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width = 0, height;
        int childCount = getChildCount();
        // Children are measured with this view's own specs before any width is chosen.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        switch (widthMode) {
            case MeasureSpec.EXACTLY:
                width = widthSize;
                break;
            case MeasureSpec.UNSPECIFIED:
                // Without a limit, the width is one row holding every child: their widths, the
                // spaces between them and the padding.
                for (int i = 0; i < childCount; i++) {
                    View childView = getChildAt(i);
                    if (i != 0) {
                        width = (int) (width + type.horizontalSpace);
                    }
                    width += childView.getMeasuredWidth();
                }
                width = width + getPaddingLeft() + getPaddingRight();
                break;
            case MeasureSpec.AT_MOST:
                int sumPreferWidth = 0;
                for (int i = 0; i < childCount; i++) {
                    View childView = getChildAt(i);
                    if (i != 0)
                        sumPreferWidth = (int) (sumPreferWidth + type.horizontalSpace);
                    sumPreferWidth = sumPreferWidth + childView.getMeasuredWidth();
                }

                sumPreferWidth = sumPreferWidth + getPaddingLeft() + getPaddingRight();
                // The same single-row width, capped at the offered size.
                width = sumPreferWidth > widthSize ? widthSize : sumPreferWidth;
                break;

        }

        WarpLine available = new WarpLine();
        lines = new ArrayList<>();
        for (int i = 0; i < childCount; i++) {
            // For a non-empty row this tests the width the row would have with the child added;
            // with width 300 and spacing 10, 100px children fit two per row, because the third
            // gives 210 + 100 + 10 = 320.
            if (available.lineWidth + getChildAt(i).getMeasuredWidth() + type.horizontalSpace > width) {
                // A child too wide for an empty row still gets a row of its own, so no child is
                // dropped.
                if (available.views.size() == 0) {
                    available.addView(getChildAt(i));
                    lines.add(available);
                    available = new WarpLine();
                } else {
                    lines.add(available);
                    available = new WarpLine();
                    available.addView(getChildAt(i));
                }
            } else {
                available.addView(getChildAt(i));
            }
        }
        // Adds the last open row; an empty one is skipped.
        if (available.views.size() > 0) {
            if (!lines.contains(available)) {
                lines.add(available);
            }
        }

        int maxHeight = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < lines.size(); i++) {
            if (i != 0)
                maxHeight = (int) (maxHeight + type.verticalSpace);
            maxHeight = maxHeight + lines.get(i).lineHeight;
        }

        switch (heightMode) {
            case MeasureSpec.EXACTLY:
                height = heightSize;
                break;
            case MeasureSpec.AT_MOST:

                // AT_MOST caps the content height at the offered size, then falls through to use
                // it.
                maxHeight = maxHeight <= heightSize ? maxHeight : heightSize;
            default:
                height = maxHeight;
                break;
        }
        setMeasuredDimension(width, height);
    }

    /**
     * One row of views; it is non-static, so it reads this layout's padding and spacing.
     */
    private final class WarpLine {
        private List<View> views;
        private int lineWidth;
        private int lineHeight;

        {
            views = new ArrayList<>();
            // Starting at the horizontal padding makes lineWidth comparable with the view's full
            // width.
            lineWidth = getPaddingLeft() + getPaddingRight();
        }

        /**
         * Spacing is added only before the second and later views, and lineHeight tracks the
         * tallest view.
         */
        private void addView(View view) {
            if (views.size() != 0) {
                lineWidth = (int) (lineWidth + type.horizontalSpace);
            }
            lineHeight = lineHeight > view.getMeasuredHeight() ? lineHeight : view.getMeasuredHeight();
            lineWidth += view.getMeasuredWidth();
            views.add(view);
        }
    }

    private static final class Type {
        private int grivate;
        private float horizontalSpace;
        private float verticalSpace;
        private boolean isFull;

        Type(Context context, AttributeSet attrs) {
            if (attrs == null)
                return;
            Type type = this;
            TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.WarpLinearLayout);
            // Each value falls back to the current field value, the Java default, when the
            // attribute is missing; with no attributes at all, every field keeps that default.
            type.grivate = typeArray.getInt(R.styleable.WarpLinearLayout_grivate, type.grivate);
            type.horizontalSpace = typeArray.getDimension(R.styleable.WarpLinearLayout_horizontal_Space, type.horizontalSpace);
            type.verticalSpace = typeArray.getDimension(R.styleable.WarpLinearLayout_vertical_Space, type.verticalSpace);
            type.isFull = typeArray.getBoolean(R.styleable.WarpLinearLayout_isFull, type.isFull);
            typeArray.recycle();
        }
    }
}
