/*
 * Section adapter for the device management list: header items show their header text, and other
 * items show a name, an icon and a checkbox. Selection lives in selectedDevices and changes only
 * while editMode is on. toggleSelection and convert derive the same key for an item, so the
 * checkbox drawn in convert matches what the map holds.
 */
package com.solvivik.smart.device.adapter;

import android.annotation.SuppressLint;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solvivik.smart.device.R;
import com.solvivik.smart.impl.ImageLoader;
import com.solvivik.smart.tuya.bean.BaseDeviceBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class DeviceManageAdapter extends BaseSectionQuickAdapter<BaseDeviceBean, BaseViewHolder> implements DraggableModule {


    /**
     * Selected beans are keyed by the sort index as a string when the bean's isChecked is true,
     * otherwise by devId. For example, a bean with isChecked true and sort index 3 is stored under
     * "3".
     */
    private Map<String, BaseDeviceBean> selectedDevices = new HashMap<>();


    private boolean editMode = false;

    public DeviceManageAdapter(List<BaseDeviceBean> dataList) {
        super(R.layout.item_device_manage_head, R.layout.item_device_manage_list, dataList);
        // Item type -99 maps to the header layout and -100 to the row layout, matching the two
        // layouts given to super.
        addItemType(-99, R.layout.item_device_manage_head);
        addItemType(-100, R.layout.item_device_manage_list);
    }

    @Override
    @SuppressLint("UseSwitchCompatOrMaterialCode")
    protected void convert(@NotNull BaseViewHolder holder, BaseDeviceBean item) {
        holder.setText(R.id.tvName, item.getName());
        CheckBox checkBox = holder.getView(R.id.checkbox);
        holder.setVisible(R.id.checkbox,editMode);
        checkBox.setChecked(selectedDevices.containsKey(item.isChecked()?String.valueOf(item.getSortIndex()):item.getDevId()));
        ImageView imageView = holder.getView(R.id.ivLogo);
        ImageLoader.getInstance().loadUrl(item.getIconUrl(),imageView);
    }

    @Override
    protected void convertHeader(@NotNull BaseViewHolder holder, @NotNull BaseDeviceBean item) {
        holder.setText(R.id.tvName,item.getHeader());
    }

    /**
     * Returns the live map rather than a copy, so callers see later toggles and can change the
     * adapter's selection through it.
     */
    public Map<String,BaseDeviceBean> getSelectedDevices(){
        return selectedDevices;
    }

    public void toggleSelection(int position){
        // Outside edit mode, taps never change the selection.
        if (!editMode){
            return;
        }
        BaseDeviceBean bean = getItem(position);
        String key = bean.isChecked()?String.valueOf(bean.getSortIndex()):bean.getDevId();
        if (selectedDevices.containsKey(key)) {
            selectedDevices.remove(key);
        } else {
            selectedDevices.put(key, bean);
        }
        // A full refresh redraws every checkbox from the map.
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        // Rebinding all rows shows or hides every checkbox. The selection map is kept when edit
        // mode is turned off.
        this.editMode = editMode;
        notifyDataSetChanged();
    }
}
