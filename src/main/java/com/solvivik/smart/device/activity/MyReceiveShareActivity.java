/*
 * Lists the shares the current user has received, taken from the view model's shared-users
 * LiveData, and reloads them in every onResume. A tap on an item's delete view asks the view model
 * to confirm removing that user. Any other child tap opens MyReceiveShareEditActivity with the
 * user's member id, so returning from that screen refreshes this list.
 */
package com.solvivik.smart.device.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.calverex.smart.home.sdk.bean.SharedUserInfoBean;
import com.solvivik.smart.base.BaseActivity;
import com.solvivik.smart.common.Constant;
import com.solvivik.smart.device.R;
import com.solvivik.smart.device.adapter.MyReceiveShareAdapter;
import com.solvivik.smart.device.databinding.ActivityMyReceiveShareBinding;
import com.solvivik.smart.device.viewmodel.MyReceiveShareViewModel;

import java.util.List;

public class MyReceiveShareActivity extends BaseActivity<ActivityMyReceiveShareBinding, MyReceiveShareViewModel> {
    private MyReceiveShareAdapter receiveAdapter;

    public MyReceiveShareActivity() {
        // The adapter is created in the constructor so init can attach it and its listener right
        // away.
        receiveAdapter = new MyReceiveShareAdapter();
    }

    @Override
    public ActivityMyReceiveShareBinding getBinding(LayoutInflater layoutInflater) {
        return ActivityMyReceiveShareBinding.inflate(layoutInflater);
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.mf_common_i_received_the_share);
    }

    @Override
    public void init() {
        binding.recyclerView.setAdapter(receiveAdapter);
        mViewModel.getSharedUsersLiveData().observe(this, this::updateReceivedList);
        receiveAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                if (view.getId() == R.id.tvDelete) {
                    // Items are cast to SharedUserInfoBean in both branches, so the adapter must
                    // hold only that type.
                    SharedUserInfoBean bean = (SharedUserInfoBean) receiveAdapter.getItem(position);
                    mViewModel.confirmRemoveUser(MyReceiveShareActivity.this, bean);
                } else {
                    // Any child view other than tvDelete opens the detail screen, passing the
                    // member id under Constant.memberId.
                    startActivity(new Intent(MyReceiveShareActivity.this, MyReceiveShareEditActivity.class)
                            .putExtra(Constant.memberId, ((SharedUserInfoBean) receiveAdapter.getItem(position)).getMemeberId()));
                }
            }
        });
    }

    private void updateReceivedList(List data) {
        receiveAdapter.setNewInstance(data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in init refreshes the list each time the screen returns to the
        // foreground, such as after a rename or removal elsewhere.
        mViewModel.loadReceivedUsers();
    }


}
