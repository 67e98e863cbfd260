/*
 * Builds one child view per adapter item in order and rebuilds all of them on every adapter
 * change, so a child's index matches its adapter position. Checked state lives only in each
 * child's selected flag, which taps, the public check methods and getCheckedPositions all read or
 * write. A tap first changes that flag according to the mode, then reports the checked positions,
 * and then reports the tap. onMeasure and onLayout break rows by the same rule.
 */
package com.solvivik.smart.view.tag;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its tags out in rows that wrap at the right edge, one tag view per adapter item. The check
 * mode decides what a tap does: FLOW_TAG_CHECKED_NONE only reports the tap (the caller marks the
 * view), SINGLE and SINGLE_REQUIRED keep one tag checked (a tap on the checked tag unchecks it in
 * SINGLE and keeps it in SINGLE_REQUIRED), MULTI toggles each tag. Every change of the checked tags
 * is reported with their positions.
 */
public class FlowTagLayout extends ViewGroup {
    public static final int FLOW_TAG_CHECKED_NONE = 0;
    public static final int FLOW_TAG_CHECKED_SINGLE = 1;
    public static final int FLOW_TAG_CHECKED_MULTI = 2;
    public static final int FLOW_TAG_CHECKED_SINGLE_REQUIRED = 3;

    public interface OnTagClickListener {
        void onItemClick(FlowTagLayout parent, View view, int position);
    }

    /**
     * Receives the positions of all checked tags in ascending order. It is called only after taps
     * in SINGLE, SINGLE_REQUIRED and MULTI modes, never from setCheck, setOneCheck or
     * clearChecked.
     */
    public interface OnTagSelectListener {
        void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
    }

    private ListAdapter adapter;
    /**
     * In the default NONE mode a tap changes no checked state and produces no selection callback.
     */
    private int tagCheckMode = FLOW_TAG_CHECKED_NONE;
    private OnTagClickListener onTagClickListener;
    private OnTagSelectListener onTagSelectListener;
    /**
     * Any notifyDataSetChanged on the current adapter rebuilds every tag view, which drops all
     * checked states.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            reloadData();
        }
    };

    public FlowTagLayout(Context context) {
        super(context);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTagCheckedMode(int mode) {
        this.tagCheckMode = mode;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public void setOnTagSelectListener(OnTagSelectListener listener) {
        this.onTagSelectListener = listener;
    }

    public void setAdapter(ListAdapter adapter) {
        // The observer is removed from the previous adapter first, so that adapter's later changes
        // no longer rebuild this layout.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        reloadData();
    }

    private void reloadData() {
        // All children are dropped and built again with a null convertView, so no old tag view is
        // reused and no checked state survives.
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            // Captured per iteration so each listener reports its own tag: the third tag always
            // reports position 2.
            final int position = i;
            View child = adapter.getView(i, null, this);
            addView(child);
            child.setOnClickListener(v -> onTagTapped(v, position));
        }
    }

    private void onTagTapped(View view, int position) {
        if (tagCheckMode == FLOW_TAG_CHECKED_SINGLE || tagCheckMode == FLOW_TAG_CHECKED_SINGLE_REQUIRED) {
            if (view.isSelected()) {
                // In SINGLE, a tap on the checked tag leaves no tag checked. In SINGLE_REQUIRED
                // nothing changes, but the selection is still reported below.
                if (tagCheckMode == FLOW_TAG_CHECKED_SINGLE) {
                    setChecked(view, false);
                }
            } else {
                // Clears every tag, including the tapped one, before checking the tapped one, so
                // only one stays checked even if setCheck had checked several.
                for (int i = 0; i < getChildCount(); i++) {
                    setChecked(getChildAt(i), false);
                }
                setChecked(view, true);
            }
            notifySelection();
        } else if (tagCheckMode == FLOW_TAG_CHECKED_MULTI) {
            setChecked(view, !view.isSelected());
            notifySelection();
        }
        if (onTagClickListener != null) {
            onTagClickListener.onItemClick(this, view, position);
        }
    }

    /**
     * The direct children are marked too, so inner views with state-dependent drawables or text
     * colours follow the tag's state.
     */
    private static void setChecked(View view, boolean checked) {
        view.setSelected(checked);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                group.getChildAt(i).setSelected(checked);
            }
        }
    }

    private void notifySelection() {
        if (onTagSelectListener != null) {
            onTagSelectListener.onItemSelect(this, getCheckedPositions());
        }
    }

    /**
     * Positions are child indexes, for example [0, 2] when the first and third tags are checked.
     */
    private List<Integer> getCheckedPositions() {
        List<Integer> checked = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).isSelected()) {
                checked.add(i);
            }
        }
        return checked;
    }

    /** Checks the tag at position (others keep their state); a position out of range is ignored. */
    public void setCheck(int position) {
        if (position >= 0 && position < getChildCount()) {
            // Sends no selection callback, like setOneCheck and clearChecked.
            setChecked(getChildAt(position), true);
        }
    }

    /** Checks only the tag at position; a position out of range is ignored. */
    public void setOneCheck(int position) {
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            setChecked(getChildAt(i), i == position);
        }
    }

    public void clearChecked() {
        for (int i = 0; i < getChildCount(); i++) {
            setChecked(getChildAt(i), false);
        }
    }

    public boolean hasChecked() {
        return !getCheckedPositions().isEmpty();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int totalHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // measureChildWithMargins takes the padding and the child's margins from the spec. The
            // cast below relies on the layout-params overrides that always give children
            // MarginLayoutParams.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A row breaks only when it already holds a tag, so a tag wider than maxWidth still
            // gets a row of its own. With maxWidth 300 and tags 120 wide, the third tag would
            // bring the row to 360, so the row closes at 240 and the third tag starts a new one.
            if (lineWidth > 0 && lineWidth + w > maxWidth) {
                totalHeight += lineHeight;
                widest = Math.max(widest, lineWidth);
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += w;
            lineHeight = Math.max(lineHeight, h);
        }
        // Closes the last row, which the loop never closes. With no visible tags the height is
        // only the padding.
        totalHeight += lineHeight;
        widest = Math.max(widest, lineWidth);
        // Outside EXACTLY mode the width is the widest row plus padding, which resolveSize caps at
        // an AT_MOST limit.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : widest + getPaddingLeft() + getPaddingRight();
        int height = totalHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Uses the same wrap test as onMeasure, with x starting at the left padding. Each new
            // row moves down by the tallest tag of the row before, margins included.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            // The child's bounds exclude its margins, while x and w include them, so the next tag
            // starts after this tag's right margin.
            child.layout(x + lp.leftMargin, y + lp.topMargin,
                    x + lp.leftMargin + child.getMeasuredWidth(), y + lp.topMargin + child.getMeasuredHeight());
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    /**
     * These overrides give every child MarginLayoutParams, which onMeasure and onLayout cast to
     * without checking. addView converts any other params through
     * generateLayoutParams(LayoutParams).
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
