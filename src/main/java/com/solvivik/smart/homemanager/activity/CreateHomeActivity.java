/*
 * Creates a new home from a name and an optional map location. Picking a location opens the map
 * with request code 400. Its result stores the longitude and latitude in fields and shows the
 * place name in the location row. Save reads the name and that row and calls createHome; when the
 * created LiveData reports true, the screen shows a success toast and closes.
 */
package com.solvivik.smart.homemanager.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solvivik.module.homemanager.R;
import com.solvivik.module.homemanager.databinding.ActivityCreateHomeBinding;
import com.solvivik.smart.base.BaseActivity;
import com.solvivik.smart.homemanager.viewmodel.HomeSettingViewModel;
import com.solvivik.smart.manager.MapManager;

/**
 * 添加家庭
 */
@Route(path = "/homeManager/CreateHomeActivity")
public class CreateHomeActivity extends BaseActivity<ActivityCreateHomeBinding, HomeSettingViewModel> {

    /**
     * Both stay 0 until a map result arrives, so a home saved without picking a place is sent with
     * coordinates 0,0.
     */
    private double longitude;
    private double latitude;

    @Override
    public ActivityCreateHomeBinding getBinding(LayoutInflater inflater) {
        return ActivityCreateHomeBinding.inflate(inflater);
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.add_family);
    }

    @Override
    public void init() {
        setRightText(getString(R.string.save));
        setRightVisible(true);

        binding.homeLocationView.title.setText(R.string.family_location);
        // onRightClick compares against this placeholder text to tell that no place was chosen.
        binding.homeLocationView.subTitle.setText(R.string.thing_gesture_not_set);
        binding.homeLocationView.getRoot().setOnClickListener(v -> openLocationPicker(v));
        mViewModel.getHomeCreatedData().observe(this, aBoolean -> onCreateResult(aBoolean));
    }

    @Override
    public void onRightClick(View view) {
        if (TextUtils.isEmpty(binding.etName.getText())) {
            showToast(getString(R.string.family_name_not_empty));
            return;
        }
        String address;
        // Example: if the row still shows the not-set placeholder, createHome gets an empty
        // address; after a pick it gets the returned place name.
        if (TextUtils.equals(getString(R.string.thing_gesture_not_set), binding.homeLocationView.subTitle.getText().toString())) {
            address = "";
        } else {
            address = binding.homeLocationView.subTitle.getText().toString();
        }
        mViewModel.createHome(binding.etName.getText().toString(), longitude, latitude, address);
    }

    /**
     * 打开地图选点
     */
    private void openLocationPicker(View v) {
        // Without a loaded home, the map opens at -1,-1 with no place name. Request code 400 is
        // matched in onActivityResult.
        MapManager.getInstance().openMap(this,
                mViewModel.getHome() == null ? -1 : mViewModel.getHome().getLon(),
                mViewModel.getHome() == null ? -1 : mViewModel.getHome().getLat(),
                mViewModel.getHome() == null ? "" : mViewModel.getHome().getGeoName(),
                getString(R.string.family_location), 400);
    }

    private void onCreateResult(Boolean aBoolean) {
        if (aBoolean) {
            showToast(R.string.success);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result with another request code, a non-OK result code or no data leaves the stored
        // coordinates and the row text unchanged.
        if (requestCode == 400 && resultCode == RESULT_OK && data != null) {
            longitude = data.getDoubleExtra("lon", 0);
            latitude = data.getDoubleExtra("lat", 0);
            binding.homeLocationView.subTitle.setText(data.getStringExtra("name"));
        }
    }
}
