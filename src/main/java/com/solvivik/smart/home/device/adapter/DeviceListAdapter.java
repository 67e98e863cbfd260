/*
 * Binds a mixed list of section headers and device rows for a RecyclerView, where each row shows
 * name, online status, icon, room name and a power-switch icon. Rows are laid out as grid cells or
 * list rows depending on the type passed in. Row online state comes from the local Bluetooth
 * manager for Bluetooth devices and from the bean's own flag otherwise. Clicks on the settings
 * icon, status text and switch icon are only reported to the owner through the child-click
 * listener registered here.
 */
package com.solvivik.smart.home.device.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.RoomBean;
import com.solvivik.smart.common.Constants;
import com.solvivik.smart.home.R;
import com.solvivik.smart.impl.ImageLoader;
import com.solvivik.smart.tuya.bean.BaseDeviceBean;
import com.solvivik.smart.tuya.utils.DeviceUtils;
import com.solvivik.smart.utils.DpUtils;
import com.solvivik.smart.utils.TextUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DeviceListAdapter  extends BaseSectionQuickAdapter<BaseDeviceBean, BaseViewHolder> {

    public DeviceListAdapter(List<BaseDeviceBean> list, int type) {
        // Type 1 selects the grid row layout; any other value, including 0, falls back to the list
        // layout.
        super(R.layout.item_device_head, type == 1 ? R.layout.item_device_grid : R.layout.item_device_list, list);
        // -99: section header, -100: device item
        addItemType(-99, R.layout.item_device_head);
        // This must use the same layout choice as the super call so rows inflate consistently.
        addItemType(-100, type == 1 ? R.layout.item_device_grid : R.layout.item_device_list);
        // Only ids registered here are delivered to the owner's child-click listener; a new
        // clickable view needs an entry too.
        addChildClickViewIds(R.id.ivSetting);
        addChildClickViewIds(R.id.tvStatus);
        addChildClickViewIds(R.id.ivSwitch);
    }

    @Override
    @SuppressLint("UseSwitchCompatOrMaterialCode")
    protected void convert(@NotNull BaseViewHolder viewHolder, BaseDeviceBean item) {
        // Forces a square cell of screen width divided by 2.2, so on a 1080 px wide screen the
        // side is 490 px (490.9 truncated by the int cast), with a 15 dp right gap.
        if(Constants.versionCode == 19) {
            RelativeLayout rlContainer = viewHolder.getView(R.id.rlContainer);
            int width = (int) (DpUtils.getWidthPixels() / 2.2);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width);
            params.setMargins(0, 0, DpUtils.dp2px(15.0F), 0);
            rlContainer.setLayoutParams(params);
        }
        viewHolder.setText(R.id.tvName, item.getName());
        // Bluetooth mesh and single Bluetooth devices are judged online by the SDK's local BLE
        // state for this devId rather than by the bean's flag.
        if(item.isBlueMesh() || item.isSingleBle()) {
            if(ThingHomeSdk.getBleManager().isBleLocalOnline(item.devId)) {
                viewHolder.setTextColorRes(R.id.tvStatus, R.color.c_48B59E);
                TextUtil.setCompoundDrawableRes(
                        getContext(),
                        R.drawable.home_device_ring_selected,
                        (TextView) viewHolder.getView(R.id.tvStatus)
                );
                viewHolder.setText(R.id.tvStatus, getContext().getString(R.string.mf_family_online));
            }else {
                viewHolder.setTextColorRes(R.id.tvStatus, R.color.c_C4C4C4);
                TextUtil.setCompoundDrawableRes(
                        getContext(),
                        R.drawable.home_device_ring_normal,
                        (TextView) viewHolder.getView(R.id.tvStatus)
                );
                viewHolder.setText(R.id.tvStatus, getContext().getString(R.string.devicelist_offline_remind));
            }
        }else {
            if(item.getIsOnline()) {
                viewHolder.setTextColorRes(R.id.tvStatus, R.color.c_48B59E);
                TextUtil.setCompoundDrawableRes(
                        getContext(),
                        R.drawable.home_device_ring_selected,
                        (TextView) viewHolder.getView(R.id.tvStatus)
                );
                viewHolder.setText(R.id.tvStatus, getContext().getString(R.string.mf_family_online));
            }else {
                viewHolder.setTextColorRes(R.id.tvStatus, R.color.c_C4C4C4);
                TextUtil.setCompoundDrawableRes(
                        getContext(),
                        R.drawable.home_device_ring_normal,
                        (TextView) viewHolder.getView(R.id.tvStatus)
                );
                viewHolder.setText(R.id.tvStatus, getContext().getString(R.string.devicelist_offline_remind));
            }
        }
        // Status is hidden for items that are both checked and shared, matching the switch rule
        // below.
        viewHolder.setGone(R.id.tvStatus, item.isChecked() && item.isShare);
        ImageView imageView = viewHolder.getView(R.id.ivLogo);
        ImageLoader.getInstance().loadUrl(item.getIconUrl(), imageView);
        // Both views are fetched nullable so a row layout lacking either one skips the whole room
        // and switch block.
        TextView tvRoomName = (TextView) viewHolder.getViewOrNull(R.id.tvRoomName);
        ImageView ivSwitch = (ImageView) viewHolder.getViewOrNull(R.id.ivSwitch);
        if(tvRoomName != null && ivSwitch != null) {
            if(DeviceUtils.hasSwitch(item) && !(item.isChecked() && item.isShare)) {
                ivSwitch.setVisibility(View.VISIBLE);
                // Runs after the visibility call above, so for version code 19 the switch ends up
                // hidden even when the device has one.
                viewHolder.setGone(R.id.ivSwitch, Constants.versionCode == 19);
            }else {
                ivSwitch.setVisibility(View.GONE);
            }
            // Defaults to empty so a recycled row never keeps a previous item's room when no room
            // is found.
            String roomName = "";
            // Checked items are resolved as groups via their sort index, all others as devices via
            // their devId.
            if (item.isChecked()) {
                RoomBean roomBean = ThingHomeSdk.getDataInstance().getGroupRoomBean(item.getSortIndex());
                if (roomBean != null) {
                    roomName = roomBean.getName();
                }
            } else {
                RoomBean roomBean = ThingHomeSdk.getDataInstance().getDeviceRoomBean(item.getDevId());
                if (roomBean != null) {
                    roomName = roomBean.getName();
                }
            }
            tvRoomName.setText(roomName);

            if(Constants.versionCode == 20 ||
                    Constants.versionCode == 21 ||
                    Constants.versionCode == 22) {
                // The icon is set even when the switch is hidden, so it is already correct if
                // visibility changes.
                ivSwitch.setImageResource(DeviceUtils.isDeviceOn(item) ? R.drawable.mf_home_device_switch_on : R.drawable.mf_home_device_switch_off);
            }else {
                ivSwitch.setImageResource(DeviceUtils.isDeviceOn(item) ? R.drawable.switch_on : R.drawable.switch_off);
            }
        }
    }

    @Override
    protected void convertHeader(@NotNull BaseViewHolder viewHolder, @NotNull BaseDeviceBean item) {
        viewHolder.setText(R.id.tvName, item.getHeader());
        // The settings icon appears only on the header whose text equals the received-share
        // string.
        viewHolder.setVisible(R.id.ivSetting, getContext().getResources().getString(R.string.mf_common_i_received_the_share).equals(item.getHeader()));
    }

}
