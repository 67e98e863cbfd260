/*
 * Shows each shared device as a row with its device name and its icon loaded from the icon URL. It
 * uses the single item_share_device_detail layout and registers no click handling of its own.
 */
package com.solvivik.smart.device.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calverex.smart.home.sdk.bean.DeviceShareBean;
import com.solvivik.smart.device.R;
import com.solvivik.smart.impl.ImageLoader;

import org.jetbrains.annotations.NotNull;

public class ShareDeviceDetailAdapter extends BaseQuickAdapter<DeviceShareBean, BaseViewHolder> {
    public ShareDeviceDetailAdapter() {
        super(R.layout.item_share_device_detail);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, DeviceShareBean item) {
        holder.setText(R.id.tvName, item.getDeviceName());
        ImageLoader.getInstance().loadUrl(item.getIconUrl(), holder.getView(R.id.ivLogo));
    }
}
