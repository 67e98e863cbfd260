/*
 * Lists the users a device or group is shared with, lets the user remove one, and opens
 * AddDeviceShareActivity to add more. The intent extras set the view model's group mode and id
 * before the first load. The list arrives on the shared-users LiveData and is reloaded whenever a
 * launched screen returns RESULT_OK. Confirming and performing a removal is left to the view
 * model.
 */
package com.solvivik.smart.device.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvivik.smart.base.BaseActivity;
import com.solvivik.smart.device.R;
import com.solvivik.smart.device.adapter.DeviceShareAdapter;
import com.solvivik.smart.device.databinding.ActivityDeviceShareBinding;
import com.solvivik.smart.device.viewmodel.DeviceShareViewModel;

import java.util.List;

@Route(path = "/device/DeviceShareActivity")
public class DeviceShareActivity extends BaseActivity<ActivityDeviceShareBinding, DeviceShareViewModel> {

    private DeviceShareAdapter shareAdapter;
    public DeviceShareActivity() {
        // The adapter is created in the constructor, so it already exists when init attaches it
        // and registers its child click listener.
        shareAdapter = new DeviceShareAdapter();
    }

    @Override
    public ActivityDeviceShareBinding getBinding(LayoutInflater layoutInflater) {
        return ActivityDeviceShareBinding.inflate(layoutInflater);
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.friend);
    }

    @Override
    public void init() {
        binding.recyclerView.setAdapter(shareAdapter);
        mViewModel.setSocketMode(getIntent().getBooleanExtra("is_group",false));
        mViewModel.setDeviceId(getIntent().getLongExtra("group_id",-1));
        mViewModel.getSharedUsersLiveData().observe(this, this::updateShareList);
        mViewModel.loadSharedUsers();
        binding.btnAddShare.setOnClickListener(this::onAddShareClick);
        shareAdapter.setOnItemChildClickListener(this::onShareChildClick);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not request code 100, so any child screen that finishes
        // with RESULT_OK triggers a reload.
        switch (resultCode){
            case RESULT_OK:
                mViewModel.loadSharedUsers();
                break;
        }
    }

    private void updateShareList(List data) {
        // A null or empty list shows the empty view, and the adapter still receives the value,
        // null included.
        if (data == null || data.size() == 0) {
            binding.llEmpty.setVisibility(View.VISIBLE);
        } else {
            binding.llEmpty.setVisibility(View.GONE);
        }
        shareAdapter.setNewInstance(data);
    }

    private void onShareChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Only taps on the delete view act; other child clicks are ignored.
        if (view.getId() == R.id.tvDelete) {
            mViewModel.confirmRemoveShare(DeviceShareActivity.this, shareAdapter.getItem(position));
        }
    }

    private void onAddShareClick(View view) {
        // Passes the view model's device id, group mode and group id on to the add screen, which
        // reports a successful share back through RESULT_OK.
        startActivityForResult(new Intent(DeviceShareActivity.this, AddDeviceShareActivity.class)
                .putExtra("device_id", mViewModel.getDevId()).putExtra("is_group",mViewModel.isSocketMode()).putExtra("group_id",mViewModel.getDeviceId()),100);
    }
}
