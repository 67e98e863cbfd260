/*
 * Renders rooms with their name and device count, switching row icons between normal and edit
 * mode. Edit mode is a single flag. setEditMode redraws every row, so the delete and sort icons
 * appear together and the arrow hides.
 */
package com.solvivik.smart.homemanager.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calverex.smart.home.sdk.bean.RoomBean;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import com.solvivik.module.homemanager.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 房间管理列表适配器。
 * 支持编辑模式切换：编辑模式下展示删除按钮和排序图标，非编辑模式展示右箭头
 *
 * @see com.solvivik.smart.homemanager.activity.RoomManageActivity
 */
public class RoomManageAdapter extends BaseQuickAdapter<RoomBean, BaseViewHolder> implements DraggableModule {
    /**
     * False until setEditMode is called; convert reads it for every row.
     */
    private boolean editMode;

    public RoomManageAdapter() {
        super(R.layout.item_room_manage);
        // Makes taps on the delete icon reach the activity's child click listener.
        addChildClickViewIds(R.id.ivDelete);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, RoomBean item) {
        holder.setText(R.id.tvName, item.getName());
        List<DeviceBean> deviceList = item.getDeviceList();
        List<GroupBean> groupList = item.getGroupList();
        // The two counts are added as ints before the unit strings are appended. For example, 2
        // devices and 1 group give "3" followed by the unit and devices text, not "21"; a null
        // list counts as 0.
        String content = (deviceList == null ? 0 : deviceList.size()) + (groupList != null ? groupList.size() : 0) + getContext().getString(R.string.mf_family_a_unit) + getContext().getString(R.string.mf_family_devices);
        holder.setText(R.id.tvDeviceCount, content);
        holder.setGone(R.id.ivDelete, !editMode);
        holder.setGone(R.id.ivChange, !editMode);
        holder.setGone(R.id.ivRightArrow, editMode);
    }

    /**
     * 是否处于编辑模式（编辑模式展示删除按钮）
     *
     * @return true 表示编辑模式下
     */
    public boolean isEditMode() {
        return editMode;
    }

    /**
     * 设置编辑模式，切换时刷新列表以更新删除按钮、排序图标和右箭头的显隐状态
     *
     * @param editMode 是否进入编辑模式
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // A full refresh is needed because every visible row's icons depend on editMode.
        notifyDataSetChanged();
    }
}
