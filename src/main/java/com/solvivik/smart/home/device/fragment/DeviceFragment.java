/*
 * Shows the devices of one selected room and rebuilds the list whenever the grid/list display type
 * changes. DeviceViewModel publishes device lists through LiveData, and showDevices pushes them
 * into the current adapter. The display type is read from preferences at start, then followed
 * through HomeViewModel. Each rebuild creates a new adapter and re-sends the room's devices so the
 * new adapter is filled. Row taps open a device panel or a group menu, and child taps open the
 * received-share screen or toggle power.
 */
package com.solvivik.smart.home.device.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.bean.GroupBean;
import com.solvivik.smart.base.BaseFragment;
import com.solvivik.smart.device.activity.MyReceiveShareActivity;
import com.solvivik.smart.home.R;
import com.solvivik.smart.home.activity.MainActivity;
import com.solvivik.smart.home.databinding.FragmentDeviceBinding;
import com.solvivik.smart.home.device.adapter.DeviceListAdapter;
import com.solvivik.smart.home.device.viewmodel.DeviceViewModel;
import com.solvivik.smart.home.viewmodel.HomeViewModel;
import com.solvivik.smart.manager.NfcManager;
import com.solvivik.smart.tuya.bean.BaseDeviceBean;
import com.solvivik.smart.tuya.bean.BaseRoomBean;
import com.solvivik.smart.tuya.utils.DeviceUtils;
import com.solvivik.smart.utils.DpUtils;
import com.solvivik.smart.utils.SharedPreferenceUtil;
import com.solvivik.smart.view.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class DeviceFragment  extends BaseFragment<FragmentDeviceBinding, HomeViewModel> {
    private DeviceListAdapter listAdapter;
    private DeviceViewModel deviceViewModel;
    /**
     * May be set before init runs; setupRecyclerView then applies its devices.
     */
    private BaseRoomBean selectedRoom;
    /**
     * Holds the list last shown, which new adapters start from and onItemClick indexes by
     * position.
     */
    private List<BaseDeviceBean> deviceList = new ArrayList<>();

    @Override
    public FragmentDeviceBinding getBinding(LayoutInflater inflater) {
        return FragmentDeviceBinding.inflate(inflater);
    }

    public void setRoom(BaseRoomBean roomBean) {
        this.selectedRoom = roomBean;
        // Before init there is nothing to update, so the room is only stored.
        if(mViewModel != null) {
            deviceViewModel.setDevices(roomBean.getDevices());
        }
    }

    @Override
    protected boolean notSetStatusColor() {
        return true;
    }

    @Override
    public void init() {
        ARouter.getInstance().inject( this);
        // Created first because setupRecyclerView, reached through loadDisplayType, already calls
        // into it.
        deviceViewModel = createNoShareModel(DeviceViewModel.class);
        loadDisplayType();
        // Observers are attached only after an adapter exists, since showDevices writes into
        // listAdapter.
        initListener();
        if(selectedRoom != null) {
            deviceViewModel.onGroupRemoved2(selectedRoom.getRoomId());
        }
    }

    private void loadDisplayType() {
        // 0: list, 1: grid
        int value = SharedPreferenceUtil.getInstance().get(
                "display_type",
                1
        );
        setupRecyclerView(value);
    }

    private void initListener() {
        deviceViewModel.getDevicesLiveData().observe(this, this::showDevices);
        // Display type comes from the activity-wide HomeViewModel but is observed on this
        // fragment's lifecycle.
        mViewModel.getDisplayTypeLiveData().observe(this, this::onDisplayTypeChanged);

        binding.btnCreate.setOnClickListener(this::onAddClick);
    }

    private void showDevices(List data) {
        // Null and empty both show the empty view and clear the adapter's data.
        if(data == null || data.size() == 0) {
            binding.llEmpty.setVisibility(View.VISIBLE);
            listAdapter.getData().clear();
        }else {
            binding.llEmpty.setVisibility(View.GONE);
            // Kept in step with the adapter so a position taken from a click maps to the same bean
            // here.
            deviceList = data;
            listAdapter.setNewInstance(data);
        }
        listAdapter.notifyDataSetChanged();
    }

    private void onDisplayTypeChanged(Integer value) {
        // Removes the spacing decoration from the previous build so grid spacing does not stack on
        // repeated switches.
        if(binding.recyclerView.getItemDecorationCount() > 0) {
            binding.recyclerView.removeItemDecorationAt(0);
        }
        setupRecyclerView(value);
    }

    private void onAddClick(View view) {
        mViewModel.startAddDevice((MainActivity)getActivity());
    }

    private void setupRecyclerView(int value) {
        // A fresh adapter is needed because the row layout is fixed at construction.
        listAdapter = new DeviceListAdapter(deviceList, value);
        if(selectedRoom != null) {
            // Re-sending the room's devices makes the LiveData deliver them into this new adapter.
            deviceViewModel.setDevices(selectedRoom.getDevices());
        }

        binding.recyclerView.setLayoutManager(
                value == 0 ? new LinearLayoutManager(getActivity()) : new GridLayoutManager(getActivity(), 2)
        );
        binding.recyclerView.setAdapter(listAdapter);

        // The cast assumes the RecyclerView sits in a FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)binding.recyclerView.getLayoutParams();
        // The grid has two columns with spacing from the decoration and no margins, while the list
        // uses 15 dp margins on top, left and right.
        if(value == 1) {
            binding.recyclerView.addItemDecoration(new SpacesItemDecoration(15, 15));
            params.topMargin = 0;
            params.rightMargin = 0;
            params.leftMargin = 0;
        }else{
            int value2 = DpUtils.dp2px(15.0F);
            params.topMargin = value2;
            params.rightMargin = value2;
            params.leftMargin = value2;
        }
        binding.recyclerView.setLayoutParams(params);

        // Listeners are set again on every rebuild because each new adapter starts without any.
        listAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        listAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // -100 is a device item, headers are ignored
        if(listAdapter.getItemViewType(position) == -100) {
            BaseDeviceBean bean = listAdapter.getItem(position);
            // A checked, non-shared item is treated as a group, and a group with no member devices
            // opens the device menu instead of a panel.
            if(bean.isChecked() && !bean.isShare) {
                GroupBean groupBean = ThingHomeSdk.getDataInstance().getGroupBean(bean.getSortIndex());
                if(groupBean != null && (groupBean.getDeviceBeans() == null || groupBean.getDeviceBeans().size() == 0)) {
                    deviceViewModel.showDeviceMenu(getActivity(), bean);
                    return;
                }
            }
            // Any running NFC operation is cancelled before leaving for the panel.
            if(NfcManager.getInstance().getNfcService() != null) {
                NfcManager.getInstance().getNfcService().cancelOperation("normal");
            }
            DeviceUtils.openDevicePanel(getActivity(), deviceList.get(position));
        }
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only headers show ivSetting, on the received-share header, so this opens the
        // received-share screen.
        if(view.getId() == R.id.ivSetting) {
            startActivity(new Intent(getActivity(), MyReceiveShareActivity.class));
        }else if(view.getId() == R.id.tvStatus) {
            // The status text toggles power through DeviceUtils, while the switch icon goes
            // through the view model.
            DeviceUtils.toggleSwitch((BaseDeviceBean) adapter.getData().get(position));
        }else if(view.getId() == R.id.ivSwitch) {
            deviceViewModel.switchDevice(listAdapter.getItem(position));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the click listener and the adapter reference when the fragment is destroyed.
        if(listAdapter != null) {
            listAdapter.setOnItemClickListener(null);
            listAdapter = null;
        }
    }
}
