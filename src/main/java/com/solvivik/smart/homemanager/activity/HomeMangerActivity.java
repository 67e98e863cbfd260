/*
 * Lists the user's homes and any pending invitations in two RecyclerViews fed by view-model
 * LiveData. Each onResume calls loadHomes, so the lists refresh after the user returns from the
 * create or settings screens. Tapping a home opens HomeSettingActivity with that home's id and the
 * current number of homes. Tapping an invitation hands it to the view model's dialog, and the
 * create button opens CreateHomeActivity.
 */
package com.solvivik.smart.homemanager.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvivik.module.homemanager.R;
import com.solvivik.module.homemanager.databinding.ActivityHomeManagerBinding;
import com.solvivik.smart.base.BaseActivity;
import com.solvivik.smart.common.Constant;
import com.solvivik.smart.homemanager.adapter.HomeManagementAdapter;
import com.solvivik.smart.homemanager.adapter.HomeWaitManagementAdapter;
import com.solvivik.smart.homemanager.viewmodel.HomeManagerViewModel;

import java.util.List;

/**
 * 家庭管理
 */
@Route(group = "homeManager", path = "/homeManager/HomeManagerActivity")
public class HomeMangerActivity extends BaseActivity<ActivityHomeManagerBinding, HomeManagerViewModel> {

    private HomeManagementAdapter homeAdapter;
    private HomeWaitManagementAdapter waitAdapter;

    @Override
    public ActivityHomeManagerBinding getBinding(LayoutInflater inflater) {
        return ActivityHomeManagerBinding.inflate(inflater);
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.family_manage);
    }

    @Override
    public void init() {
        // Both adapters start with no data; the LiveData observers registered below fill them.
        homeAdapter = new HomeManagementAdapter(null);
        waitAdapter = new HomeWaitManagementAdapter(null);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(homeAdapter);
        binding.awaitRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.awaitRecyclerView.setAdapter(waitAdapter);
        mViewModel.getHomeListLiveData().observe(this, homeBeans -> updateHomeList(homeBeans));
        mViewModel.getInvitationListLiveData().observe(this, invitationResps -> updateWaitList(invitationResps));
        homeAdapter.setOnItemClickListener((adapter, view, position) -> onHomeItemClick(adapter, view, position));
        binding.btnCreate.setOnClickListener(view -> onCreateHomeClick(view));
        waitAdapter.setOnItemClickListener((adapter, view, position) -> onWaitItemClick(adapter, view, position));
    }

    /**
     * Each emission replaces the adapter's whole data set with the raw list from the observer.
     */
    private void updateHomeList(List homeBeans) {
        homeAdapter.setNewInstance(homeBeans);
    }

    private void onHomeItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The home count is sent as Constant.type. HomeSettingActivity hides its remove button
        // when it reads 1, for example when only one home exists.
        int size = adapter.getData().size();
        startActivity(new Intent(this, HomeSettingActivity.class)
                .putExtra(Constant.type, size)
                .putExtra("home_id", homeAdapter.getItem(position).getHomeId()));
    }

    private void onCreateHomeClick(View view) {
        startActivity(new Intent(this, CreateHomeActivity.class));
    }

    private void onWaitItemClick(BaseQuickAdapter adapter, View view, int position) {
        mViewModel.showInvitationDialog(this, waitAdapter.getItem(position));
    }


    private void updateWaitList(List waitBeans) {
        // With no invitations, the header and the list are both hidden, and the adapter keeps its
        // previous data out of sight.
        if (waitBeans.size() == 0) {
            binding.tvWait.setVisibility(View.GONE);
            binding.awaitRecyclerView.setVisibility(View.GONE);
        } else {
            binding.tvWait.setVisibility(View.VISIBLE);
            binding.awaitRecyclerView.setVisibility(View.VISIBLE);
            waitAdapter.setNewInstance(waitBeans);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in init picks up homes that were created or changed on other
        // screens once the user comes back.
        mViewModel.loadHomes();
    }
}
