/*
 * Shows the home's own devices and groups in one drag-sortable list and the shared devices and
 * groups in a second list. It lets the user select items in both lists, delete them in one
 * request, and send the new order of the own list. Home data arrives through the view model's
 * LiveData, and each delivery clears both selections and rebuilds both lists in home display
 * order. Both adapters start in edit mode, and the toolbar's right button switches both modes
 * together. Leaving edit mode passes the own list's current order to the view model.
 */
package com.solvivik.smart.device.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.solvivik.smart.base.BaseActivity;
import com.solvivik.smart.device.R;
import com.solvivik.smart.device.adapter.DeviceManageAdapter;
import com.solvivik.smart.device.databinding.ActivityDeviceManagerBinding;
import com.solvivik.smart.device.viewmodel.DeviceManagerViewModel;
import com.solvivik.smart.listener.DialogOnListener;
import com.solvivik.smart.tuya.bean.BaseDeviceBean;
import com.solvivik.smart.tuya.manager.TuyaApiManager;
import com.solvivik.smart.tuya.utils.DeviceUtils;
import com.solvivik.smart.utils.DialogUtil;
import com.solvivik.smart.utils.DpUtils;
import com.solvivik.smart.view.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DeviceManagerActivity extends BaseActivity<ActivityDeviceManagerBinding, DeviceManagerViewModel> {
    /**
     * Holds the home's own devices and groups; it is the only adapter with dragging enabled, and
     * the only one whose order is sent to sortDevices.
     */
    private DeviceManageAdapter deviceAdapter;
    /**
     * Holds shared devices and groups; its items can be selected for deletion but not dragged or
     * reordered.
     */
    private DeviceManageAdapter sharedDeviceAdapter;

    @Override
    public String getToolBarTitle() {
        return getString(R.string.homepage_device_management_title);
    }

    @Override
    public void init() {
        // The delete button starts dimmed because nothing is selected yet; both item click
        // handlers keep its alpha in step with the selections.
        binding.tvDelete.setAlpha(0.5f);
        initRecyclerView();
        initListener();
    }

    private void initRecyclerView() {
        deviceAdapter = new DeviceManageAdapter(null);
        sharedDeviceAdapter = new DeviceManageAdapter(null);
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.rvNotSort.setNestedScrollingEnabled(false);
        // Each list gets its own layout manager from the view model, because a RecyclerView
        // LayoutManager can be attached to only one RecyclerView at a time.
        binding.recyclerView.setLayoutManager(mViewModel.createLayoutManager(this));
        binding.rvNotSort.setLayoutManager(mViewModel.createLayoutManager(this));
        // Display type 1 spaces items with a SpacesItemDecoration; any other type instead insets
        // both lists by 15dp on the left and right, and the casts require both lists to sit in a
        // RelativeLayout.
        if (mViewModel.getDisplayType() == 1){
            binding.recyclerView.addItemDecoration(new SpacesItemDecoration(15, 0));
            binding.rvNotSort.addItemDecoration(new SpacesItemDecoration(15, 0));

        }else {
            int margin = DpUtils.dp2px(15.0f);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.recyclerView.getLayoutParams();
            layoutParams.rightMargin = margin;
            layoutParams.leftMargin = margin;
            binding.recyclerView.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) binding.rvNotSort.getLayoutParams();
            layoutParams2.rightMargin = margin;
            layoutParams2.leftMargin = margin;
            binding.rvNotSort.setLayoutParams(layoutParams2);
        }


        binding.recyclerView.setAdapter(deviceAdapter);
        binding.rvNotSort.setAdapter(sharedDeviceAdapter);
        // 添加拖动监听
        OnItemDragListener dragListener = new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int position) {
                setRightVisible(true);
                setRightText(getString(R.string.done));
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int position) {
            }
        };
        deviceAdapter.getDraggableModule().setSwipeEnabled(false);
        deviceAdapter.getDraggableModule().setDragEnabled(true);
        deviceAdapter.getDraggableModule().setOnItemDragListener(dragListener);
        deviceAdapter.getDraggableModule().getItemTouchHelperCallback().setSwipeMoveFlags(48);
        // Both lists open in edit mode, so taps toggle selection instead of opening a device panel
        // until onRightClick turns edit mode off.
        deviceAdapter.setEditMode(true);
        sharedDeviceAdapter.setEditMode(true);
    }

    private void initListener() {
        mViewModel.getHomeLiveData().observe(this, this::showHomeData);
        // 设备点击事件
        deviceAdapter.setOnItemClickListener(this::onDeviceItemClick);
        // 共享设备点击事件
        sharedDeviceAdapter.setOnItemClickListener(this::onSharedItemClick);

        // Only a true result makes TuyaApiManager notify its observers.
        mViewModel.getResultLiveData().observe(this, aBoolean -> {
            if (aBoolean) {
                TuyaApiManager.getInstance().notifyObservers();
            }
        });
        // 点击删除
        binding.tvDelete.setOnClickListener(this::onDeleteSelectedClick);
    }

    private void showHomeData(HomeBean bean) {
        // Selections are cleared on every delivery so entries from an earlier list cannot be
        // deleted after a refresh.
        deviceAdapter.getSelectedDevices().clear();
        sharedDeviceAdapter.getSelectedDevices().clear();
        // A null home hides both section headers, shows the empty view and empties both adapters
        // before returning.
        if (bean == null) {
            //没有数据展示
            binding.tvAddDes.setVisibility(View.GONE);
            binding.tvDes.setVisibility(View.GONE);
            binding.llEmpty.setVisibility(View.VISIBLE);
            deviceAdapter.setNewInstance(null);
            sharedDeviceAdapter.setNewInstance(null);
            return;
        } else {
            // tvAddDes depends only on the own device list, while tvDes shows when either shared
            // devices or shared groups exist.
            if (bean.getDeviceList() == null || bean.getDeviceList().isEmpty()) {
                binding.tvAddDes.setVisibility(View.GONE);
            } else {
                binding.tvAddDes.setVisibility(View.VISIBLE);
            }
            if (bean.getSharedDeviceList() == null || bean.getSharedDeviceList().isEmpty()) {
                if (bean.getSharedGroupList() == null || bean.getSharedGroupList().isEmpty()) {
                    binding.tvDes.setVisibility(View.GONE);
                } else {
                    binding.tvDes.setVisibility(View.VISIBLE);
                }
            } else {
                binding.tvDes.setVisibility(View.VISIBLE);
            }
        }
        // Devices and groups are merged and sorted together by home display order; the addAll call
        // needs the converted list to be mutable.
        List<BaseDeviceBean> beanList = DeviceUtils.toBaseDeviceBeans(bean.getDeviceList());
        beanList.addAll(DeviceUtils.groupsToBaseDeviceBeans(bean.getGroupList()));
        DeviceUtils.sortByHomeDisplayOrder(beanList);
        deviceAdapter.setNewInstance(beanList);
        List<BaseDeviceBean> baseShareBeanList = DeviceUtils.toBaseDeviceBeans(bean.getSharedDeviceList());
        baseShareBeanList.addAll(DeviceUtils.groupsToBaseDeviceBeans(bean.getSharedGroupList()));
        DeviceUtils.sortByHomeDisplayOrder(baseShareBeanList);
        sharedDeviceAdapter.setNewInstance(baseShareBeanList);
        deviceAdapter.notifyDataSetChanged();
        sharedDeviceAdapter.notifyDataSetChanged();
        // The empty view is decided from the merged adapter data, so a home with only groups is
        // not shown as empty.
        if (deviceAdapter.getData().size() == 0 && sharedDeviceAdapter.getData().size() == 0) {
            binding.llEmpty.setVisibility(View.VISIBLE);
        } else {
            binding.llEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Outside edit mode a tap opens the item's panel; inside it the tap toggles selection. The
     * delete button goes to full alpha while either list has a selection, so one selected shared
     * item is enough to give alpha 1.
     */
    private void onDeviceItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (!deviceAdapter.isEditMode()) {
            DeviceUtils.openDevicePanel(this, deviceAdapter.getItem(position));
            return;
        }
        deviceAdapter.toggleSelection(position);
        binding.tvDelete.setAlpha((deviceAdapter.getSelectedDevices().size() == 0 && sharedDeviceAdapter.getSelectedDevices().size() == 0) ? 0.5f : 1f);
    }

    /**
     * Mirrors the own-list handler; the alpha check reads both adapters so a selection in either
     * list enables delete.
     */
    private void onSharedItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (!sharedDeviceAdapter.isEditMode()) {
            DeviceUtils.openDevicePanel(this, sharedDeviceAdapter.getItem(position));
            return;
        }
        sharedDeviceAdapter.toggleSelection(position);
        binding.tvDelete.setAlpha((deviceAdapter.getSelectedDevices().size() == 0 && sharedDeviceAdapter.getSelectedDevices().size() == 0) ? 0.5f : 1f);
    }

    private void onDeleteSelectedClick(View view) {
        // With nothing selected in either list, a tip is shown instead of the confirm dialog.
        if (deviceAdapter.getSelectedDevices().size() == 0 && sharedDeviceAdapter.getSelectedDevices().size() == 0) {
            showToast(getString(R.string.thing_choose_device_tip));
            return;
        }
        DialogUtil.showConfirmDialog(this, getString(R.string.thing_warm_tips), getString(R.string.mf_device_remove_device_config), new DialogOnListener() {
            @Override
            public void onConfirm() {
                // On confirm, only the values of both selection maps are taken, own items first
                // and then shared ones, and they are sent together in one deleteDevices call.
                Map<?, ? extends BaseDeviceBean> prevList = deviceAdapter.getSelectedDevices();
                List<BaseDeviceBean> prevBeanList = new ArrayList<>(prevList.values());
                Map<?, ? extends BaseDeviceBean> list = sharedDeviceAdapter.getSelectedDevices();
                List<BaseDeviceBean> beanList = new ArrayList<>(list.values());
                prevBeanList.addAll(beanList);
                mViewModel.deleteDevices(prevBeanList);
            }

            @Override
            public void onCancel() {

            }
        });
    }
    @Override
    public ActivityDeviceManagerBinding getBinding(LayoutInflater layoutInflater) {
        return ActivityDeviceManagerBinding.inflate(layoutInflater);
    }

    @Override
    public void onRightClick(View view) {
        // The shared adapter copies the own adapter's new mode, so the two lists never differ in
        // edit mode.
        deviceAdapter.setEditMode(!deviceAdapter.isEditMode());
        sharedDeviceAdapter.setEditMode(deviceAdapter.isEditMode());
        // On leaving edit mode, an empty own list closes the screen instead of sending an empty
        // order. Otherwise the own list's current order, including any drags, goes to sortDevices;
        // the shared list's order is never sent.
        if (!deviceAdapter.isEditMode()) {
            if (deviceAdapter.getData().size() <= 0) {

                finish();
                return;
            }
            mViewModel.sortDevices(deviceAdapter.getData());
        }
    }
}
