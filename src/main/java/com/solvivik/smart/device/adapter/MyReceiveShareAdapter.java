/*
 * Lists the shares the user has received, showing each entry's remark name. Taps on tvDelete and
 * on the name itself both go through the child-click listener, so the screen can tell them apart
 * by view id.
 */
package com.solvivik.smart.device.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calverex.smart.home.sdk.bean.SharedUserInfoBean;
import com.solvivik.smart.device.R;

import org.jetbrains.annotations.NotNull;

public class MyReceiveShareAdapter extends BaseQuickAdapter<SharedUserInfoBean, BaseViewHolder> {

    public MyReceiveShareAdapter() {
        super(R.layout.item_my_receive_share);
        addChildClickViewIds(R.id.tvDelete);
        addChildClickViewIds(R.id.tvName);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, SharedUserInfoBean item) {
        holder.setText(R.id.tvName,item.getRemarkName());
    }
}
