/*
 * Binds each user a device is shared with to a swipeable row showing the remark name, the user
 * name and a rounded avatar with a default image. Taps on tvDelete are reported through the
 * adapter's child-click listener.
 */
package com.solvivik.smart.device.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.calverex.smart.home.sdk.bean.SharedUserInfoBean;
import com.solvivik.smart.device.R;
import com.solvivik.smart.impl.ImageLoader;

import org.jetbrains.annotations.NotNull;

public class DeviceShareAdapter extends BaseQuickAdapter<SharedUserInfoBean, BaseViewHolder> {
    public DeviceShareAdapter() {
        super(R.layout.item_device_share);
        addChildClickViewIds(R.id.tvDelete);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, SharedUserInfoBean item) {
        // The row's root view must be a SwipeMenuLayout or this cast throws. Swiping is re-enabled
        // on every bind because holders are reused.
        SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) holder.itemView;
        swipeMenuLayout.setSwipeEnable(true);
        holder.setText(R.id.tvNickName,item.getRemarkName());
        holder.setText(R.id.tvPhoneNumb,item.getUserName());
        ImageLoader.getInstance().loadRoundedCorners(item.getIconUrl(),holder.getView(R.id.ivHeadImg),R.drawable.icon_default_user_head_mifei);
    }
}
