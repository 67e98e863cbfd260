/*
 * Renders device rows for both lists on the room setting screen; addMode chooses the plus or minus
 * icon, the colors and the room label rule. Each row looks up the room its device or group is in
 * now and compares that room's id with the roomId set by the screen. As a result, a device from
 * another room carries a red warning in the room's list.
 */
package com.solvivik.smart.homemanager.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.RoomBean;
import com.solvivik.module.homemanager.R;
import com.solvivik.smart.impl.ImageLoader;
import com.solvivik.smart.tuya.bean.BaseDeviceBean;

/**
 * 房间设备分配列表适配器，被待添加列表（addMode=true）和已添加列表（addMode=false）共用。
 * 待添加模式：显示"+"按钮及设备当前所在房间名（有房间名时显示）；
 * 已添加模式：显示"-"删除按钮 + 将被移除的房间名（来自其他房间时显示）。
 *
 * @see com.solvivik.smart.homemanager.activity.RoomSettingActivity
 */
public class RoomSettingAdapter extends BaseQuickAdapter<BaseDeviceBean, BaseViewHolder> implements DraggableModule {
    /**
     * False means the room's own list: minus icon, warning label and sort handle shown.
     */
    private boolean addMode = false;
    /**
     * The room being edited, compared with each row's current room id.
     */
    private long roomId;

    public RoomSettingAdapter() {
        super(R.layout.item_room_setting);
        // ivAdd is the plus or minus icon in both modes, so the same id drives both select and
        // unselect in the screen.
        addChildClickViewIds(R.id.ivAdd);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, BaseDeviceBean item) {
        ImageView iconDevice = holder.getView(R.id.iconDevice);
        // Checked items get the group flag string and a space appended after the name.
        holder.setText(R.id.tvDeviceName, item.getName() + (item.isChecked() ? (getContext().getString(R.string.group_item_flag) + " ") : ""));

        ImageView addView = holder.getView(R.id.ivAdd);
        holder.setGone(R.id.tvRoomName, addMode);
        // 根据是否已选择获取对应的房间信息（选中=群组所属房间，未选中=设备所属房间）
        RoomBean roomBean = item.isChecked() ? ThingHomeSdk.getDataInstance().getGroupRoomBean(item.getSortIndex()) : ThingHomeSdk.getDataInstance().getDeviceRoomBean(item.getDevId());
        String roomName = roomBean != null ? roomBean.getName() : "";
        // -1 stands for no room; that case is already hidden by the empty name check below.
        long compareId = roomBean != null ? roomBean.getRoomId() : -1L;

        if (addMode) {
            addView.setImageResource(R.drawable.icon_home_manager_add);
            addView.setColorFilter(getContext().getResources().getColor(R.color.green));
            holder.setTextColor(R.id.tvRoomName, getContext().getResources().getColor(R.color.summaryColor));
            // Candidates show their current room name only when one exists.
            holder.setGone(R.id.tvRoomName, TextUtils.isEmpty(roomName));
            holder.setText(R.id.tvRoomName, roomName);
        } else {
            addView.setImageResource(R.drawable.icon_room_delete);
            addView.setColorFilter(getContext().getResources().getColor(R.color.thing_theme_color_m2));
            // The warning shows only for items whose current room has a name and differs from
            // roomId. For example, with roomId 10, an item in room 7 shows the red tip with room
            // 7's name, while an item already in room 10 shows no tip.
            holder.setGone(R.id.tvRoomName, TextUtils.isEmpty(roomName) || compareId == roomId);
            holder.setTextColor(R.id.tvRoomName, getContext().getResources().getColor(R.color.red));
            holder.setText(R.id.tvRoomName, String.format(getContext().getString(R.string.mf_family_will_be_romve_device_tip), roomName));
        }
        // The sort handle appears only in the room's list, which is the draggable one.
        holder.setGone(R.id.ivChange, addMode);
        ImageLoader.getInstance().loadUrl(item.getIconUrl(), iconDevice);
    }

    public void setAddMode(boolean addMode) {this.addMode = addMode;}

    public void setRoomId(long roomId) { this.roomId = roomId;}
}
