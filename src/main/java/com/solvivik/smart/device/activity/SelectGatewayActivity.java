/*
 * Shows the current home's gateways, excluding the device passed in as the "devId" extra, and lets
 * the user pick at most one to hand back to the caller. init builds the filtered list and installs
 * a SelectGatewayAdapter. That adapter's selected position is the only selection state: row taps
 * toggle it, and the toolbar's right-hand save action reads it back. On save the activity finishes
 * with RESULT_OK and the chosen gateway's devId in a "devId" extra.
 */
package com.solvivik.smart.device.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.solvivik.smart.base.BaseActivity;
import com.solvivik.smart.device.R;
import com.solvivik.smart.device.adapter.SelectGatewayAdapter;
import com.solvivik.smart.device.databinding.ActivitySelectGatewayBinding;
import com.solvivik.smart.device.viewmodel.ReplaceFaultyGatewayViewModel;
import com.solvivik.smart.tuya.manager.TuyaApiManager;
import com.solvivik.smart.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectGatewayActivity extends BaseActivity<ActivitySelectGatewayBinding, ReplaceFaultyGatewayViewModel> {

    private SelectGatewayAdapter adapter;


    @Override
    public ActivitySelectGatewayBinding getBinding(LayoutInflater inflater) {
        return ActivitySelectGatewayBinding.inflate(inflater);
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.thing_migration_choose_gateway_title);
    }


    @Override
    public void init() {
        String devId = getIntent().getStringExtra("devId");
        setRightText(getString(R.string.thing_migration_choose_gateway_save));
        setRightVisible(true);
        setRightTextColor(getResources().getColor(R.color.main_theme_color));
        // Devices come from the SDK's cached list for the current home id. A bean is kept only if
        // it is non-null, isZigBeeWifi is true, its category contains "wg", and its id differs
        // from the incoming devId.
        List<DeviceBean> deviceBeans = ThingHomeSdk.getDataInstance().getHomeDeviceList(TuyaApiManager.getInstance().getCurrentHomeId());
        List<DeviceBean> list = new ArrayList<>();
        for (DeviceBean bean : deviceBeans) {
            if (bean == null){
                continue;
            }
            if (!bean.isZigBeeWifi()) {
                continue;
            }
            if (!bean.getDeviceCategory().contains("wg")) {
                continue;
            }
            if (devId.equals(bean.getDevId())) {
                continue;
            }
            list.add(bean);
        }
        // When nothing is left, the empty view replaces the list and no adapter is created, so
        // adapter stays null for onRightClick.
        if (list.isEmpty()) {
            binding.recyclerView.setVisibility(View.GONE);
            binding.llEmpty.setVisibility(View.VISIBLE);
        } else {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.llEmpty.setVisibility(View.GONE);

            adapter = new SelectGatewayAdapter();
            adapter.setNewInstance(list);
            binding.recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener((adapter, view, position) -> onGatewaySelected(adapter, view, position));
        }
    }

    /**
     * Tapping the row that is already selected clears the selection to -1, and any other row
     * becomes the single selection. For example, with row 2 selected, tapping 2 gives -1 and
     * tapping 0 gives 0.
     */
    private void onGatewaySelected(BaseQuickAdapter adapter, View view, int position) {
        this.adapter.setSelectedPosition(position == this.adapter.getSelectedPosition() ? -1 : position);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        // No adapter exists when there are no gateways to choose from
        int selectedPosition = adapter == null ? -1 : adapter.getSelectedPosition();
        if (selectedPosition == -1){
            ToastUtil.showNonEmptyToast(this,getString(R.string.mf_device_please_select_one_gateway));
            return;
        }
        // selectedPosition indexes the adapter's data, which is the filtered list set in init, so
        // the returned devId belongs to the gateway shown in that row.
        setResult(RESULT_OK,new Intent().putExtra("devId",adapter.getData().get(selectedPosition).getDevId()));
        finish();
    }
}
