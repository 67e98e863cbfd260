/*
 * Shows the rooms of one home and lets the user delete, reorder and open them. Rooms are loaded
 * from the view model on every resume and pushed into RoomManageAdapter through LiveData. The
 * toolbar's right button toggles edit mode, which turns on dragging; turning edit mode off sends
 * the adapter's current order to sortRooms. Deletion goes through a confirm dialog and then
 * removeRoom, and the row is dropped only when the removed position comes back through LiveData.
 */
package com.solvivik.smart.homemanager.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.calverex.smart.home.sdk.bean.RoomBean;
import com.solvivik.module.homemanager.R;
import com.solvivik.module.homemanager.databinding.ActivityRoomManageBinding;
import com.solvivik.smart.base.BaseActivity;
import com.solvivik.smart.homemanager.adapter.RoomManageAdapter;
import com.solvivik.smart.homemanager.viewmodel.RoomManageViewModel;
import com.solvivik.smart.listener.DialogOnListener;
import com.solvivik.smart.utils.DialogUtil;

import java.util.List;

/**
 * 房间管理界面视图层。
 * 负责展示房间列表，编辑模式下可删除房间、退出编辑时保存排序，点击房间进入房间设置
 *
 * @see RoomManageViewModel
 */
public class RoomManageActivity extends BaseActivity<ActivityRoomManageBinding, RoomManageViewModel> {
    /**
     * Holds the displayed rooms. Its data list is what sortRooms receives, so a dragged order
     * stays only here until edit mode is left.
     */
    private final RoomManageAdapter roomAdapter = new RoomManageAdapter();
    /**
     * Set once in init from the intent, falling back to the view model's home id when the extra is
     * absent. It is used for loading rooms and for each screen opened from here.
     */
    private long homeId;

    @Override
    public ActivityRoomManageBinding getBinding(LayoutInflater inflater) {
        return ActivityRoomManageBinding.inflate(inflater);
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.room_manage);
    }

    @Override
    public void init() {
        setRightVisible(true);
        setRightText(getString(R.string.edit));

        // 获取传入的家庭ID
        homeId = getIntent().getLongExtra("home_id", mViewModel.getHomeId());

        // 绑定ViewModel的观察者
        binding.addButton.setOnClickListener(this::onAddRoomClick);
        mViewModel.getRoomsData().observe(this, this::updateRooms);
        mViewModel.getRemovedPositionData().observe(this, this::onRoomRemoved);
        mViewModel.getSortSuccessData().observe(this, this::onSaveFinished);

        // The adapter registers only ivDelete as a child click view, so child clicks here come
        // from the delete icon.
        roomAdapter.setOnItemChildClickListener(this::onItemChildClick);
        roomAdapter.setOnItemClickListener(this::onItemClick);

        initRecyclerView();
    }

    private void onAddRoomClick(View view) {
        // AddRoomActivity receives the current home id; the room list refreshes through onResume
        // when the user returns.
        startActivity(new Intent(this, AddRoomActivity.class).putExtra("home_id", homeId).putExtra("home_id", homeId));
    }

    private void updateRooms(List<RoomBean> rooms) {
        // An empty list hides the edit button and clears the adapter's rows.
        // Any list replaces the data.
        if (rooms.size() > 0) {
            setRightVisible(true);
            roomAdapter.setNewInstance(rooms);
        } else {
            setRightVisible(false);
            roomAdapter.setNewInstance(rooms);
        }
    }

    private void initRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(roomAdapter);
        // The drag callbacks do nothing; the new order is read from the adapter's data when edit
        // mode is left.
        OnItemDragListener listener = new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {

            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {

            }
        };
        // Drag starts disabled and is enabled only while edit mode is on (see onRightClick); swipe
        // stays off.
        roomAdapter.getDraggableModule().setSwipeEnabled(false);
        roomAdapter.getDraggableModule().setDragEnabled(false);
        roomAdapter.getDraggableModule().setOnItemDragListener(listener);
        // 48 = ItemTouchHelper.START | ItemTouchHelper.END
        roomAdapter.getDraggableModule().getItemTouchHelperCallback().setSwipeMoveFlags(48);
    }

    private void onRoomRemoved(Integer position) {
        showToast(getString(R.string.success));
        // This removes the row at the index that was passed to removeRoom. The list must not be
        // reloaded or reordered between confirming and this callback.
        roomAdapter.removeAt(position);
    }

    private void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // position indexes the adapter's current data. The room's name and id, plus the home id,
        // are passed so RoomSettingActivity can load that room.
        RoomBean roomBean = roomAdapter.getItem(position);
        Intent intent = new Intent(this, RoomSettingActivity.class);
        startActivity(intent.putExtra("name", roomBean.getName()).putExtra("room_id", roomBean.getRoomId()).putExtra("home_id", homeId));
    }

    private void onSaveFinished(Boolean success) {
        // Leaving edit mode here makes the adapter redraw its rows with arrows instead of delete
        // and sort icons, and restores the Edit label.
        showToast(getString(R.string.success));
        roomAdapter.setEditMode(false);
        setRightText(getString(R.string.edit));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so rooms added or changed in the screens opened from here
        // appear on return.
        mViewModel.loadRooms(homeId);
    }

    @Override
    public void onRightClick(View view) {
        // Edit mode flips first and drag follows the new state. For example, the first press sets
        // editMode false→true, turns drag on and shows Done; a second press turns drag off, shows
        // Edit and saves the current order.
        roomAdapter.setEditMode(!roomAdapter.isEditMode());
        roomAdapter.getDraggableModule().setDragEnabled(roomAdapter.isEditMode());
        if (roomAdapter.isEditMode()) {
            setRightText(getString(R.string.done));
        } else {
            setRightText(getString(R.string.edit));
            // 退出编辑模式，保存房间排序
            mViewModel.sortRooms(roomAdapter.getData());
        }
    }

    private void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (view.getId() == R.id.ivDelete) {
            showDeleteConfirm(position);
        }
    }

    /**
     * 弹出删除房间确认对话框。
     * 提示房间内设备不会被删除，确认后调用 ViewModel 执行删除
     *
     * @param position 待删除房间在列表中的位置
     */
    private void showDeleteConfirm(int position) {
        String roomName = roomAdapter.getItem(position).getName();
        DialogUtil.showConfirmDialog(this, String.format(getString(R.string.mf_family_delete_place), roomName), getString(R.string.room_devices_not_delete), new DialogOnListener() {
            @Override
            public void onConfirm() {
                // The position captured when the dialog opened is reused on confirm, so the room
                // is looked up again at that index.
                mViewModel.removeRoom(roomAdapter.getItem(position), position);
            }

            @Override
            public void onCancel() {

            }
        });

    }
}
