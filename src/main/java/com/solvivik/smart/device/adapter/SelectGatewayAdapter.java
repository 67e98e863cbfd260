/*
 * Renders gateway rows with the gateway's name, the current home's name and the gateway icon, and
 * tracks one selected row by adapter position. SelectGatewayActivity toggles the selection on row
 * taps and reads it back on save.
 */
package com.solvivik.smart.device.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.uispecs.component.CheckBoxWithAnim;
import com.solvivik.smart.device.R;
import com.solvivik.smart.impl.ImageLoader;
import com.solvivik.smart.tuya.manager.TuyaApiManager;

import org.jetbrains.annotations.NotNull;

/**
 * 网关适配器
 */
public class SelectGatewayAdapter extends BaseQuickAdapter<DeviceBean, BaseViewHolder> {

    /**
     * -1 means no row is selected; it never equals a bound row position.
     */
    private int selectedPosition = -1;

    public SelectGatewayAdapter() {
        super(R.layout.item_select_gateway);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, DeviceBean item) {
        holder.setText(R.id.tvName, item.getName());
        // Every row shows the same current-home name, read fresh on each bind.
        holder.setText(R.id.tvHomeName, TuyaApiManager.getInstance().getCurrentHome().getName());
        ImageLoader.getInstance().loadUrl(item.getIconUrl(), holder.getView(R.id.ivImage));
        CheckBoxWithAnim cb = holder.getView(R.id.cbSelect);
        // The checkbox is display-only, so taps reach the row's item click listener, which updates
        // selectedPosition.
        cb.setClickable(false);
        // The check state is compared against the position at bind time, so a full refresh after
        // each selection change moves the check mark to the new row.
        cb.setChecked(selectedPosition == holder.getBindingAdapterPosition());
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }
}
