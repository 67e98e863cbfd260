/*
 * Renders user-center menu rows into NormalItemView cells, taking the top spacing, icon and title
 * from each BaseItemBean. The icon and title are stored as resource names and resolved against the
 * app package each time a row is bound.
 */
package com.solvivik.smart.user.adpter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solvivik.module.user.R;
import com.solvivik.smart.bean.BaseItemBean;
import com.solvivik.smart.utils.DpUtils;
import com.solvivik.smart.view.NormalItemView;

public class UserItemAdapter extends BaseQuickAdapter<BaseItemBean, BaseViewHolder> {
    public UserItemAdapter() {
        super(R.layout.user_center_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BaseItemBean item) {
        NormalItemView normalItemView = (NormalItemView) helper.itemView;
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) normalItemView.getLayoutParams();
        // marginTop is in dp and converted to pixels, and the params are set again so the row
        // relayouts with the new margin.
        layoutParams.topMargin = DpUtils.dp2px(item.getMarginTop());
        normalItemView.setLayoutParams(layoutParams);

        // getIdentifier returns 0 when no drawable has that name, and getDrawable(0) then throws
        // Resources.NotFoundException; the title string lookup below behaves the same way.
        int icon=getContext().getResources().getIdentifier(item.getLeftRes()
                ,"drawable", getContext().getPackageName());
        normalItemView.setLeftIcon(getContext().getResources().getDrawable(icon));
        int title=getContext().getResources().getIdentifier(item.getTitle()
                ,"string", getContext().getPackageName());
        normalItemView.setTitle(getContext().getString(title));
    }
}
