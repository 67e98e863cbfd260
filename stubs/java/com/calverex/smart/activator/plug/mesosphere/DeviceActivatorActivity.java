/*
 * Stand-in for the device-cloud SDK: the add-device page. It scans for devices in reach (the ones
 * the host gave the stand-in), lists them, and pairs the one tapped into the current home (the
 * home of the family service, else the user's first home), asking for the Wi-Fi network when the
 * device needs one. It closes on success and on the event ActivityCloseEventModel("close_all").
 */
package com.calverex.smart.activator.plug.mesosphere;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.calverex.smart.activator.ui.kit.eventbus.model.ActivityCloseEventModel;
import com.calverex.smart.android.base.EventBus;
import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.android.ble.api.LeScanSetting;
import com.calverex.smart.android.ble.api.ScanDeviceBean;
import com.calverex.smart.android.common.utils.WiFiUtil;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.sdk.api.IMultiModeActivatorListener;
import com.calverex.smart.sdk.api.IThingActivatorGetToken;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.MultiModeActivatorBean;
import com.calverex.smart.standin.CloudException;
import com.calverex.smart.standin.CloudHomes;

import java.util.ArrayList;
import java.util.List;

public class DeviceActivatorActivity extends Activity {
    private static final long SCAN_TIME = 10000;
    private static final long PAIR_TIME = 60000;

    private final List<String> listed = new ArrayList<>();
    private LinearLayout list;
    private TextView status;
    private final EventBus.Subscriber closer = event -> {
        if (event instanceof ActivityCloseEventModel) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Add device");
        ScrollView scroll = new ScrollView(this);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        content.setPadding(pad, pad, pad, pad);
        status = new TextView(this);
        status.setText("Searching for devices…");
        content.addView(status);
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        content.addView(list);
        scroll.addView(content);
        setContentView(scroll);
        ThingSmartSdk.getEventBus().register(closer);
        ThingHomeSdk.getBleOperator().startLeScan(new LeScanSetting.Builder().setTimeout(SCAN_TIME).build(), this::onFound);
    }

    private void onFound(ScanDeviceBean bean) {
        if (listed.contains(bean.getUuid())) {
            return;
        }
        listed.add(bean.getUuid());
        status.setText("Tap a device to add it");
        Button button = new Button(this);
        button.setText(bean.getName() != null ? bean.getName() : bean.getProductId());
        button.setOnClickListener(v -> choose(bean));
        list.addView(button);
    }

    private long homeId() {
        AbsBizBundleFamilyService family = MicroServiceManager.getInstance()
                .findServiceByInterface(AbsBizBundleFamilyService.class.getName());
        if (family != null && family.getCurrentHomeId() > 0) {
            return family.getCurrentHomeId();
        }
        try {
            for (HomeBean home : CloudHomes.homeList()) {
                if (home.getHomeStatus() == CloudHomes.STATUS_JOINED) {
                    return home.getHomeId();
                }
            }
        } catch (CloudException ignored) {
            // Not signed in: there is no home to add to.
        }
        return 0;
    }

    private void choose(ScanDeviceBean bean) {
        if (!"config_type_wifi".equals(bean.getConfigType())) {
            pair(bean, null, null);
            return;
        }
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        EditText ssid = new EditText(this);
        ssid.setHint("Wi-Fi network");
        ssid.setText(WiFiUtil.getCurrentSSID(this));
        EditText pwd = new EditText(this);
        pwd.setHint("Wi-Fi password");
        form.addView(ssid);
        form.addView(pwd);
        new AlertDialog.Builder(this)
                .setTitle("Wi-Fi")
                .setView(form)
                .setPositiveButton(android.R.string.ok, (d, w) -> pair(bean, ssid.getText().toString(), pwd.getText().toString()))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void pair(ScanDeviceBean bean, String ssid, String pwd) {
        long homeId = homeId();
        status.setText("Adding…");
        ThingHomeSdk.getActivatorInstance().getActivatorToken(homeId, new IThingActivatorGetToken() {
            @Override
            public void onSuccess(String token) {
                MultiModeActivatorBean activatorBean = new MultiModeActivatorBean();
                activatorBean.deviceType = bean.getDeviceType();
                activatorBean.uuid = bean.getUuid();
                activatorBean.address = bean.getAddress();
                activatorBean.mac = bean.getMac();
                activatorBean.ssid = ssid;
                activatorBean.pwd = pwd;
                activatorBean.token = token;
                activatorBean.homeId = homeId;
                activatorBean.timeout = PAIR_TIME;
                IMultiModeActivatorListener listener = new IMultiModeActivatorListener() {
                    @Override
                    public void onSuccess(DeviceBean deviceBean) {
                        Toast.makeText(DeviceActivatorActivity.this, deviceBean.getName() + " added", Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String error, Object handle) {
                        status.setText(error);
                    }
                };
                if (ssid == null) {
                    ThingHomeSdk.getActivator().newMultiModeActivator().startBleActivator(activatorBean, listener);
                } else {
                    ThingHomeSdk.getActivator().newMultiModeActivator().startActivator(activatorBean, listener);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                status.setText(errorMsg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        ThingHomeSdk.getBleOperator().stopLeScan();
        ThingSmartSdk.getEventBus().unregister(closer);
        super.onDestroy();
    }
}
