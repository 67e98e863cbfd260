package com.solvivik.smart.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solvivik.smart.utils.DpUtils;

/**
 * Even gaps between the items of a list or grid: horizontal and vertical spacing in dp, split
 * half on each side of every item.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpace;
    private final int verticalSpace;

    public SpacesItemDecoration(int horizontalSpaceDp, int verticalSpaceDp) {
        this.horizontalSpace = DpUtils.dp2px(horizontalSpaceDp);
        this.verticalSpace = DpUtils.dp2px(verticalSpaceDp);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.left = horizontalSpace / 2;
        outRect.right = horizontalSpace - horizontalSpace / 2;
        outRect.top = verticalSpace / 2;
        outRect.bottom = verticalSpace - verticalSpace / 2;
    }
}
