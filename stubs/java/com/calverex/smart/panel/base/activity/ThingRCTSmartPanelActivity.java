/*
 * Stand-in for the device-cloud SDK: the control panel of a device (extra "devId") or a group
 * (extra "groupId"). It lists the data points: a switch for each boolean one (sending the new
 * value to the device or group), the value for the others; it follows the device's reports. At
 * the bottom are the entries the app adds to the panel's "more" menu (PanelMoreMenuService, for
 * the keys set with CloudStandIn.setPanelMoreMenuKeys), passed to PanelMoreItemClickService.
 */
package com.calverex.smart.panel.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.panel.usecase.panelmore.bean.IMenuBean;
import com.calverex.smart.panel.usecase.panelmore.service.PanelMoreItemClickService;
import com.calverex.smart.panel.usecase.panelmore.service.PanelMoreMenuService;
import com.calverex.smart.sdk.api.IDevListener;
import com.calverex.smart.sdk.api.IGroupListener;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.api.IThingGroup;
import com.calverex.smart.sdk.api.ThingDevice;
import com.calverex.smart.sdk.api.ThingGroup;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import com.calverex.smart.sdk.bean.ProductBean;
import com.calverex.smart.standin.CloudHomes;
import com.calverex.smart.standin.CloudStandIn;
import com.calverex.smart.uispec.list.plug.text.TextBean;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ThingRCTSmartPanelActivity extends Activity {
    public static final String EXTRA_DEV_ID = "devId";
    public static final String EXTRA_GROUP_ID = "groupId";
    public static final String EXTRA_IS_ADMIN = "isAdmin";

    private LinearLayout content;
    private String devId;
    private long groupId;
    private IThingDevice device;
    private IThingGroup group;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        devId = getIntent().getStringExtra(EXTRA_DEV_ID);
        groupId = getIntent().getLongExtra(EXTRA_GROUP_ID, 0);
        ScrollView scroll = new ScrollView(this);
        content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(16);
        content.setPadding(pad, pad, pad, pad);
        scroll.addView(content);
        setContentView(scroll);
        if (devId != null) {
            device = new ThingDevice(devId);
            device.registerDevListener(new IDevListener() {
                @Override
                public void onDpUpdate(String id, String dpStr) {
                    show();
                }

                @Override
                public void onRemoved(String id) {
                    finish();
                }

                @Override
                public void onStatusChanged(String id, boolean online) {
                    show();
                }

                @Override
                public void onNetworkStatusChanged(String id, boolean status) {
                }

                @Override
                public void onDevInfoUpdate(String id) {
                    show();
                }
            });
        } else {
            group = new ThingGroup(groupId);
            group.registerGroupListener(new IGroupListener() {
                @Override
                public void onDpUpdate(long id, String dps) {
                    show();
                }

                @Override
                public void onGroupInfoUpdate(long id) {
                    show();
                }

                @Override
                public void onGroupRemoved(long id) {
                    finish();
                }

                @Override
                public void onDpCodeUpdate(long id, Map<String, Object> dpCodeMap) {
                }
            });
        }
        show();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void show() {
        content.removeAllViews();
        DeviceBean dev = devId == null ? null : CloudHomes.device(devId);
        GroupBean grp = devId == null ? CloudHomes.group(groupId) : null;
        if (dev == null && grp == null) {
            TextView gone = new TextView(this);
            gone.setText("Not found");
            content.addView(gone);
            return;
        }
        String name = dev != null ? dev.getName() : grp.getName();
        setTitle(name);
        TextView title = new TextView(this);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        title.setText(name);
        content.addView(title);
        if (dev != null) {
            TextView state = new TextView(this);
            state.setText(Boolean.TRUE.equals(dev.getIsOnline()) ? "Online" : "Offline");
            content.addView(state);
        }
        Map<String, Object> dps = dev != null ? dev.getDps() : grp.getDps();
        ProductBean product = dev != null ? dev.getProductBean()
                : (grp.getDeviceBeans().isEmpty() ? null : grp.getDeviceBeans().get(0).getProductBean());
        Map<String, SchemaBean> schemas = product == null || product.getSchemaInfo() == null
                ? new LinkedHashMap<>() : product.getSchemaInfo().getSchemaMap();
        Map<String, Object> shown = new LinkedHashMap<>(dps);
        for (String dpId : schemas.keySet()) {
            if (!shown.containsKey(dpId)) {
                shown.put(dpId, null);
            }
        }
        for (Map.Entry<String, Object> e : shown.entrySet()) {
            SchemaBean schema = schemas.get(e.getKey());
            String label = schema != null && schema.getName() != null ? schema.getName()
                    : schema != null && schema.getCode() != null ? schema.getCode() : e.getKey();
            boolean isBool = e.getValue() instanceof Boolean || (schema != null && "bool".equals(schema.getSchemaType()));
            boolean writable = schema == null || !"ro".equals(schema.getMode());
            if (isBool) {
                Switch sw = new Switch(this);
                sw.setText(label);
                sw.setChecked(Boolean.TRUE.equals(e.getValue()));
                sw.setEnabled(writable);
                String dpId = e.getKey();
                sw.setOnCheckedChangeListener((buttonView, isChecked) -> publish(dpId, isChecked));
                content.addView(sw);
            } else {
                TextView row = new TextView(this);
                row.setText(label + ": " + (e.getValue() == null ? "-" : String.valueOf(e.getValue())));
                content.addView(row);
            }
        }
        addMoreMenu(dev, grp);
    }

    private void publish(String dpId, Object value) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(dpId, value);
        String json = new JSONObject(map).toString();
        IResultCallback callback = new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                Toast.makeText(ThingRCTSmartPanelActivity.this, error, Toast.LENGTH_SHORT).show();
                show();
            }

            @Override
            public void onSuccess() {
            }
        };
        if (device != null) {
            device.publishDps(json, callback);
        } else {
            group.publishDps(json, callback);
        }
    }

    private void addMoreMenu(DeviceBean dev, GroupBean grp) {
        List<String> keys = CloudStandIn.getPanelMoreMenuKeys();
        if (keys.isEmpty()) {
            return;
        }
        PanelMoreMenuService menuService = MicroServiceManager.getInstance()
                .findServiceByInterface(PanelMoreMenuService.class.getName());
        if (menuService == null) {
            return;
        }
        float order = 0;
        for (String key : keys) {
            IMenuBean bean = dev != null
                    ? menuService.insertDevMenuItem(this, key, false, dev, order)
                    : menuService.insertGroupMenuItem(this, key, false, grp, order);
            order += 1;
            if (bean == null) {
                continue;
            }
            Button button = new Button(this);
            button.setText(bean.getTitle());
            TextBean textBean = new TextBean(bean.getId(), bean.getTitle(), bean.getSubTitle(), bean.getTag());
            button.setOnClickListener((View v) -> {
                PanelMoreItemClickService clickService = MicroServiceManager.getInstance()
                        .findServiceByInterface(PanelMoreItemClickService.class.getName());
                if (clickService == null) {
                    return;
                }
                if (dev != null) {
                    clickService.devClickItem(this, 0, textBean, dev, false);
                } else {
                    clickService.groupClickItem(this, 0, textBean, grp, false);
                }
            });
            content.addView(button);
        }
    }

    @Override
    protected void onDestroy() {
        if (device != null) {
            device.onDestroy();
        }
        if (group != null) {
            group.onDestroy();
        }
        super.onDestroy();
    }
}
