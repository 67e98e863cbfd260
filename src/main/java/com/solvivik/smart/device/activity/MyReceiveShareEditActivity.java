/*
 * Shows one received share in detail: the sharer's remark name, mobile and the devices shared. It
 * also lets the user rename the remark through the view model. The member id from the intent, or
 * -1 when it is absent, drives the detail load. Detail and remark changes arrive on separate
 * LiveData, and a later remark update replaces only the subtitle set from the detail.
 */
package com.solvivik.smart.device.activity;

import android.view.LayoutInflater;
import android.view.View;

import com.calverex.smart.home.sdk.bean.ShareReceivedUserDetailBean;
import com.solvivik.smart.base.BaseActivity;
import com.solvivik.smart.common.Constant;
import com.solvivik.smart.device.R;
import com.solvivik.smart.device.adapter.ShareDeviceDetailAdapter;
import com.solvivik.smart.device.databinding.ActivityMyReceiveShareEditBinding;
import com.solvivik.smart.device.viewmodel.MyReceiveShareViewModel;

public class MyReceiveShareEditActivity extends BaseActivity<ActivityMyReceiveShareEditBinding, MyReceiveShareViewModel> {

    private ShareDeviceDetailAdapter deviceDetailAdapter;

    public MyReceiveShareEditActivity() {
        // The adapter is created in the constructor so init can attach it before any detail
        // arrives.
        deviceDetailAdapter = new ShareDeviceDetailAdapter();
    }

    @Override
    public ActivityMyReceiveShareEditBinding getBinding(LayoutInflater layoutInflater) {
        return ActivityMyReceiveShareEditBinding.inflate(layoutInflater);
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.user_share_detail);
    }

    @Override
    public void init() {
        binding.remarkBinding.title.setText(R.string.mf_device_remark);
        binding.recyclerView.setAdapter(deviceDetailAdapter);
        // Loading before observing is harmless, because LiveData delivers its latest value when an
        // observer becomes active.
        mViewModel.loadReceivedShareInfo(getIntent().getLongExtra(Constant.memberId, -1));
        mViewModel.getDetailLiveData().observe(this, this::showUserDetail);
        binding.remarkBinding.getRoot().setVisibility(View.GONE);
        binding.remarkBinding.getRoot().setOnClickListener(this::onEditClick);
        mViewModel.getRemarkLiveData().observe(this, this::showRemarkName);
    }

    private void showUserDetail(ShareReceivedUserDetailBean bean) {
        // The detail fills the remark subtitle, the sender's mobile and the device list in one
        // pass.
        binding.remarkBinding.subTitle.setText(bean.getRemarkName());
        binding.tvFrom.setText(bean.getMobile());
        deviceDetailAdapter.setNewInstance(bean.getDevices());
    }

    private void showRemarkName(String remarkName) {
        // Only the remark subtitle changes; the mobile and the device list stay as first loaded.
        binding.remarkBinding.subTitle.setText(remarkName);
    }

    private void onEditClick(View view) {
        mViewModel.renameShare(this);
    }
}
