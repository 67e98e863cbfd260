/*
 * Stand-in for the device-cloud SDK: the scene editor. It makes or changes a tap-to-run scene of
 * a home (extras "homeId", and "sceneId" to edit): a name, and for each device of the home with
 * an on/off data point, whether the scene switches it and to which state. Saving stores the scene
 * in the in-memory cloud and returns RESULT_OK.
 */
package com.calverex.smart.scene.business;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.Toast;

import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.home.sdk.bean.scene.SceneBean;
import com.calverex.smart.home.sdk.bean.scene.SceneTask;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.standin.CloudException;
import com.calverex.smart.standin.CloudHomes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SceneEditActivity extends Activity {
    public static final String EXTRA_HOME_ID = "homeId";
    public static final String EXTRA_SCENE_ID = "sceneId";
    private static final String DEFAULT_DISPLAY_COLOR = "24AD9D";

    private static final class Row {
        DeviceBean device;
        String dpId;
        CheckBox include;
        Switch state;
    }

    private final List<Row> rows = new ArrayList<>();
    private long homeId;
    private SceneBean editing;
    private EditText nameView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homeId = getIntent().getLongExtra(EXTRA_HOME_ID, 0);
        String sceneId = getIntent().getStringExtra(EXTRA_SCENE_ID);
        editing = sceneId == null ? null : CloudHomes.scene(sceneId);
        setTitle(editing == null ? "New scene" : "Edit scene");

        ScrollView scroll = new ScrollView(this);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        content.setPadding(pad, pad, pad, pad);
        scroll.addView(content);
        setContentView(scroll);

        nameView = new EditText(this);
        nameView.setHint("Scene name");
        if (editing != null) {
            nameView.setText(editing.getName());
        }
        content.addView(nameView);

        for (DeviceBean device : CloudHomes.homeDevices(homeId)) {
            String dpId = switchDp(device);
            if (dpId == null) {
                continue;
            }
            Row row = new Row();
            row.device = device;
            row.dpId = dpId;
            row.include = new CheckBox(this);
            row.include.setText(device.getName());
            row.state = new Switch(this);
            row.state.setText("On");
            SceneTask existing = editing == null ? null : taskFor(editing, device.getDevId());
            if (existing != null) {
                row.include.setChecked(true);
                row.state.setChecked(Boolean.TRUE.equals(existing.getExecutorProperty().get(dpId)));
            }
            content.addView(row.include);
            content.addView(row.state);
            rows.add(row);
        }

        Button save = new Button(this);
        save.setText("Save");
        save.setOnClickListener(v -> save());
        content.addView(save);
    }

    /** The id of the device's on/off data point: a boolean one, the "switch" code first. */
    private static String switchDp(DeviceBean device) {
        if (device.getProductBean() != null && device.getProductBean().getSchemaInfo() != null) {
            String found = null;
            for (SchemaBean s : device.getProductBean().getSchemaInfo().getSchemaMap().values()) {
                if ("bool".equals(s.getSchemaType()) && !"ro".equals(s.getMode())) {
                    if ("switch".equalsIgnoreCase(s.getCode())) {
                        return s.getId();
                    }
                    if (found == null) {
                        found = s.getId();
                    }
                }
            }
            if (found != null) {
                return found;
            }
        }
        String dp = String.valueOf(device.getSwitchDp());
        return device.getDps().get(dp) instanceof Boolean ? dp : null;
    }

    private static SceneTask taskFor(SceneBean scene, String devId) {
        for (SceneTask t : scene.getActions()) {
            if ("dpIssue".equals(t.getActionExecutor()) && devId.equals(t.getEntityId())) {
                return t;
            }
        }
        return null;
    }

    private void save() {
        String name = nameView.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "Enter a name", Toast.LENGTH_SHORT).show();
            return;
        }
        List<SceneTask> actions = new ArrayList<>();
        for (Row row : rows) {
            if (!row.include.isChecked()) {
                continue;
            }
            SceneTask task = new SceneTask();
            task.setId(String.valueOf(actions.size() + 1));
            task.setActionExecutor("dpIssue");
            task.setEntityId(row.device.getDevId());
            task.setEntityName(row.device.getName());
            task.setDevIcon(row.device.getIconUrl());
            Map<String, Object> property = new LinkedHashMap<>();
            property.put(row.dpId, row.state.isChecked());
            task.setExecutorProperty(property);
            Map<String, List<String>> display = new LinkedHashMap<>();
            display.put(row.dpId, new ArrayList<>(Collections.singletonList(row.state.isChecked() ? "On" : "Off")));
            task.setActionDisplayNew(display);
            actions.add(task);
        }
        if (actions.isEmpty()) {
            Toast.makeText(this, "Choose at least one device", Toast.LENGTH_SHORT).show();
            return;
        }
        SceneBean scene = editing != null ? editing : new SceneBean();
        if (TextUtils.isEmpty(scene.getDisplayColor())) {
            // the editor's default card colour (hex without '#', as the cloud stores it)
            scene.setDisplayColor(DEFAULT_DISPLAY_COLOR);
        }
        scene.setName(name);
        scene.setActions(actions);
        try {
            CloudHomes.saveScene(homeId, scene);
        } catch (CloudException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        setResult(RESULT_OK);
        finish();
    }
}
