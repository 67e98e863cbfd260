/*
 * Shows a detail-page cell for replacing a faulty gateway, driven by the device currently cached
 * in CacheDeviceManager. show decides visibility, and onCreate asks the container to refresh the
 * cell. onCreateView inflates a list-item layout, and onBindView sets the title and a click that
 * launches ReplaceFaultyGatewayActivity with the device id. The cached device is read separately
 * in show and onBindView, so both depend on the cache holding the intended device.
 */
package com.solvivik.smart.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calverex.smart.archer.api.AbsBaseArcherCell;
import com.calverex.smart.archer.api.bean.IThingBaseData;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.solvivik.smart.manager.CacheDeviceManager;
import com.solvivik.tuya.R;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ReplaceFaultyGatewayCell extends AbsBaseArcherCell {


    /**
     * No lifecycle, permission or state callback does anything. The cell keeps no fields.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NotNull String[] permissions, @NotNull int[] grantResults) {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onSaveInstanceState(@NotNull Bundle outState) {

    }

    @Override
    public void onRestoreInstanceState(@NotNull Bundle savedInstanceState) {

    }

    @Override
    public void onCreate(@Nullable Context context) {
        // Requests the container to update this cell so its visibility and view are re-evaluated.
        getContainerControl().updateCell(this);
    }


    @Nullable
    @Override
    public View onCreateView(@NotNull final ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(
                R.layout.detail_item_device_info
                , parent, false);
    }

    @Nullable
    @Override
    public IThingBaseData onBindView(@NotNull View root) {
        // The click handler captures this device at bind time, not whatever is cached when the tap
        // happens.
        DeviceBean dev = CacheDeviceManager.getInstance().getDevice();
        ((TextView)root.findViewById(R.id.menu_list_title)).setText(root.getContext().getString(R.string.thing_migration_toolbar_title));
        root.findViewById(R.id.fl_item).setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClassName(root.getContext(), "com.solvivik.smart.device.activity.ReplaceFaultyGatewayActivity");
            intent.putExtra("devId",dev.getDevId());
            root.getContext().startActivity(intent);
        });

        return null;
    }

    /**
     * Returns the Boolean directly without suspending or using the continuation.
     */
    @Nullable
    @Override
    public Object show(@NotNull Continuation<? super Boolean> continuation) {
        DeviceBean dev = CacheDeviceManager.getInstance().getDevice();
        if(dev==null){
            return false;
        }
        // Unlike the menu service, this checks the product category and not ZigBee-Wi-Fi. For
        // example, a category containing "wg" gives true, and a null product gives false.
        if(dev.getProductBean()!=null&&dev.getProductBean().getCategory().contains("wg")){
            return true;
        }else{
            return false;
        }
    }
}
