/*
 * Moves devices into or out of one room using two lists: candidates outside the room and devices
 * already in it. Both adapters are filled from view model LiveData. Tapping a row's action icon
 * calls selectDevice or unselectDevice, and the view model republishes both lists. The toolbar's
 * right button saves through the view model, while the save button opens the rename dialog, whose
 * result returns through the room name LiveData.
 */
package com.solvivik.smart.homemanager.activity;

import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvivik.module.homemanager.R;
import com.solvivik.module.homemanager.databinding.ActivityRoomSettingBinding;
import com.solvivik.smart.base.BaseActivity;
import com.solvivik.smart.homemanager.adapter.RoomSettingAdapter;
import com.solvivik.smart.homemanager.viewmodel.RoomSettingViewModel;
import com.solvivik.smart.tuya.bean.BaseDeviceBean;

import java.util.List;

/**
 * 房间设置界面视图层。
 * 包含待添加和已添加设备两个列表，点击加号 / 减号将设备彼此转移；
 * 保存时交由 ViewModel 处理。
 *
 * @see RoomSettingViewModel
 */
public class RoomSettingActivity extends BaseActivity<ActivityRoomSettingBinding, RoomSettingViewModel> {
    /**
     * Lists the devices in the room in remove mode; it is the only list with dragging enabled.
     */
    private final RoomSettingAdapter roomDeviceAdapter = new RoomSettingAdapter();
    /**
     * Lists candidate devices and is switched to add mode in init.
     */
    private final RoomSettingAdapter candidateAdapter = new RoomSettingAdapter();

    @Override
    public ActivityRoomSettingBinding getBinding(LayoutInflater inflater) {
        return ActivityRoomSettingBinding.inflate(inflater);
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.room_setting);
    }

    @Override
    public void init() {
        String title = getIntent().getStringExtra("name");
        binding.nameText.setText(title);
        setRightText(getString(R.string.save));
        setRightVisible(true);

        candidateAdapter.setAddMode(true);
        // -1 is used when no room id was passed. The same id goes to both adapters so rows can
        // compare a device's current room with this one.
        long roomId = getIntent().getLongExtra("room_id", -1L);
        candidateAdapter.setRoomId(roomId);
        roomDeviceAdapter.setRoomId(roomId);
        binding.candidateRecyclerView.setAdapter(candidateAdapter);
        binding.roomDeviceRecyclerView.setAdapter(roomDeviceAdapter);
        initListener();

        // Listeners and observers are set up in initListener before this call, so the lists the
        // view model publishes for this room and home reach the adapters.
        mViewModel.initRoom(roomId, getIntent().getLongExtra("home_id", -1L));

        roomDeviceAdapter.getDraggableModule().setSwipeEnabled(false);
        // Drag on the room's list lets the user reorder its devices; swipe is off so rows cannot
        // be swiped away.
        roomDeviceAdapter.getDraggableModule().setDragEnabled(true);
        // 48 = ItemTouchHelper.START | ItemTouchHelper.END
        roomDeviceAdapter.getDraggableModule().getItemTouchHelperCallback().setSwipeMoveFlags(48);
    }

    private void initListener() {
        roomDeviceAdapter.setOnItemChildClickListener(this::onRoomDeviceClick);
        candidateAdapter.setOnItemChildClickListener(this::onCandidateChildClick);

        mViewModel.getUnselectedDevicesLiveData().observe(this, this::onCandidatesLoaded);
        mViewModel.getSelectedDevicesLiveData().observe(this, this::onRoomDevicesLoaded);
        mViewModel.getRoomNameLiveData().observe(this, this::onRoomNameLoaded);

        binding.saveButton.setOnClickListener(this::onSaveClick);
    }

    private void onCandidateChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The adapter registers only ivAdd for child clicks, so this runs when a candidate's plus
        // icon is tapped.
        mViewModel.selectDevice(candidateAdapter.getItem(position));
    }

    /**
     * 待添加列表刷新：有数据时展示容器，否则隐藏。
     */
    private void onCandidatesLoaded(List<BaseDeviceBean> deviceBeans) {
        // The null check comes first, so a null list also hides the section instead of failing on
        // isEmpty.
        if (deviceBeans != null && !deviceBeans.isEmpty()) {
            binding.candidateContainer.setVisibility(View.VISIBLE);
        } else {
            binding.candidateContainer.setVisibility(View.GONE);
        }
        candidateAdapter.setNewInstance(deviceBeans);
        candidateAdapter.notifyDataSetChanged();
    }

    private void onRoomDeviceClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        mViewModel.unselectDevice(roomDeviceAdapter.getItem(position));
    }

    private void onRoomDevicesLoaded(List<BaseDeviceBean> deviceBeans) {
        // Same rule as the candidate list: a null or empty list hides the room device section, and
        // the adapter still receives the list.
        if (deviceBeans != null && !deviceBeans.isEmpty()) {
            binding.roomDeviceContainer.setVisibility(View.VISIBLE);
        } else {
            binding.roomDeviceContainer.setVisibility(View.GONE);
        }
        roomDeviceAdapter.setNewInstance(deviceBeans);
        roomDeviceAdapter.notifyDataSetChanged();
    }

    private void onRoomNameLoaded(String name) {
        binding.nameText.setText(name);
    }

    private void onSaveClick(View view) {
        // The dialog starts from the name passed in the intent, not from a name changed on this
        // screen.
        mViewModel.showRenameDialog(this, getIntent().getStringExtra("name"));
    }

    @Override
    public void onRightClick(View view) {
        // Nothing from the adapters is passed to save.
        mViewModel.save();
    }
}
