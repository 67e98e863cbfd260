/*
 * Collects an account and a country region for sharing a device or group, and submits them when
 * the toolbar's right "save" button is pressed. The intent extras set the view model's group mode
 * and id before anything is sent. The region row opens a country picker through ARouter with
 * request code 100, and its result updates both the view model's country code and the row's
 * subtitle. The screen closes with RESULT_OK only when the view model reports success, which lets
 * the launching screen reload its list.
 */
package com.solvivik.smart.device.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solvivik.smart.base.BaseActivity;
import com.solvivik.smart.device.R;
import com.solvivik.smart.device.databinding.ActivityAddDeviceShareBinding;
import com.solvivik.smart.device.viewmodel.DeviceShareViewModel;

public class AddDeviceShareActivity extends BaseActivity<ActivityAddDeviceShareBinding, DeviceShareViewModel> {

    @Override
    public ActivityAddDeviceShareBinding getBinding(LayoutInflater layoutInflater) {
        return ActivityAddDeviceShareBinding.inflate(layoutInflater);
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.device_share);
    }

    @Override
    public void init() {
        setRightText(getString(R.string.save));
        setRightVisible(true);
        // Missing extras fall back to false for "is_group" and -1 for "group_id".
        mViewModel.setSocketMode(getIntent().getBooleanExtra("is_group",false));
        mViewModel.setDeviceId(getIntent().getLongExtra("group_id",-1));
        binding.regionBinding.title.setText(R.string.mf_device_app_region);
        binding.regionBinding.subTitle.setText(R.string.mf_common_default_country);
        binding.regionBinding.getRoot().setOnClickListener(this::openCountryPicker);
        mViewModel.getSuccessLiveData().observe(this, this::finishOnSuccess);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an intent carries no country, so the current region is left unchanged.
        if (data == null) {
            return;
        }
        switch (requestCode){
            case 100: {
                String countryName = data.getStringExtra("CountryName");
                String countryRegion = data.getStringExtra("CountryRegion");
                // Only the region code reaches the view model for the share request; the country
                // name is used just for display.
                mViewModel.setCountryCode(countryRegion);
                binding.regionBinding.subTitle.setText(countryName);
                break;
            }
        }
    }
    @Override
    public void onRightClick(View view) {
        // The account text goes to the view model as typed, and the success LiveData observed in
        // init decides whether the screen closes.
        mViewModel.addShare(binding.etAccount.getText().toString());
    }

    private void openCountryPicker(View view) {
        ARouter.getInstance().build("/user/SelectCountryActivity").navigation(this,100);
    }

    private void finishOnSuccess(Boolean success) {
        // A false result leaves the screen open, so the user can change the input and save again.
        if (success) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
