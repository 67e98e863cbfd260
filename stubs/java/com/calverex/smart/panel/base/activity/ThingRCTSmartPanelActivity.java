/*
 * Stand-in for the device-cloud SDK: the control panel of a device (extra "devId") or a group
 * (extra "groupId"). It lists the data points: a switch for each boolean one (sending the new
 * value to the device or group), the value for the others; it follows the device's reports. At
 * the bottom are the entries the app adds to the panel's "more" menu (PanelMoreMenuService, for
 * the keys set with CloudStandIn.setPanelMoreMenuKeys), passed to PanelMoreItemClickService.
 * Below them, for a device or group of the user's own home, "Share device" / "Share group" opens
 * the SDK's share editor by route ("dev_share_edit" with intent_devid, "group_share_edit" with
 * intent_groupid), and for a device the detail cells the app lists in its asset file
 * deviceDetailConfigList.json ({"deviceDetail": [{"cells": ["<AbsBaseArcherCell class>", ...]}]})
 * are shown in an ArcherCellContainer. The panel's script host (PanelJsHost) holds the native
 * modules of the React Native packages the app registered (PanelReactPackages) and follows the
 * panel's resume, pause and destroy.
 */
package com.calverex.smart.panel.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.api.router.UrlBuilder;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.archer.api.AbsBaseArcherCell;
import com.calverex.smart.archer.api.ArcherCellContainer;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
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
    private ArcherCellContainer cells;
    private com.calverex.smart.panel.base.PanelJsHost jsHost;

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
        jsHost = com.calverex.smart.panel.base.PanelJsHost.open(this);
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
        addShareEntry(dev, grp);
        addDetailCells(dev);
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

    private void addShareEntry(DeviceBean dev, GroupBean grp) {
        boolean own = dev != null ? !Boolean.TRUE.equals(dev.getIsShare()) : CloudHomes.homeOfGroup(grp.getId()) != null
                && CloudHomes.homeOrNull(CloudHomes.homeOfGroup(grp.getId())) != null;
        if (!own) {
            return;
        }
        Button button = new Button(this);
        button.setText(dev != null ? "Share device" : "Share group");
        button.setOnClickListener((View v) -> {
            UrlBuilder builder = dev != null
                    ? new UrlBuilder(this, "dev_share_edit").putString("intent_devid", dev.getDevId())
                    : new UrlBuilder(this, "group_share_edit").putLong("intent_groupid", grp.getId());
            UrlRouter.execute(builder);
        });
        content.addView(button);
    }

    private void addDetailCells(DeviceBean dev) {
        if (dev == null) {
            return;
        }
        if (cells == null) {
            cells = new ArcherCellContainer(this);
            for (String name : detailCellClasses()) {
                try {
                    cells.addCell((AbsBaseArcherCell) Class.forName(name).getDeclaredConstructor().newInstance());
                } catch (ReflectiveOperationException | ClassCastException e) {
                    Log.w("ThingPanel", "detail cell " + name + " not available", e);
                }
            }
        }
        if (cells.getParent() != null) {
            ((ViewGroup) cells.getParent()).removeView(cells);
        }
        content.addView(cells);
    }

    private List<String> detailCellClasses() {
        List<String> names = new ArrayList<>();
        try (InputStream in = getAssets().open("deviceDetailConfigList.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            JSONArray groups = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8))
                    .optJSONArray("deviceDetail");
            for (int i = 0; groups != null && i < groups.length(); i++) {
                JSONArray list = groups.getJSONObject(i).optJSONArray("cells");
                for (int j = 0; list != null && j < list.length(); j++) {
                    names.add(list.getString(j));
                }
            }
        } catch (IOException | JSONException e) {
            // No configuration: the page shows the SDK's own entries only.
        }
        return names;
    }

    @Override
    protected void onResume() {
        super.onResume();
        jsHost.resume(this);
    }

    @Override
    protected void onPause() {
        jsHost.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        jsHost.destroy();
        if (cells != null) {
            cells.onDestroy();
        }
        if (device != null) {
            device.onDestroy();
        }
        if (group != null) {
            group.onDestroy();
        }
        super.onDestroy();
    }
}
