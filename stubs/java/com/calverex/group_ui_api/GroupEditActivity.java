/*
 * Stand-in for the device-cloud SDK: the group editor: the group's name and which devices of the
 * home (of the group's product) belong to it. Saving changes the group in the in-memory cloud.
 */
package com.calverex.group_ui_api;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import com.calverex.smart.standin.CloudException;
import com.calverex.smart.standin.CloudHomes;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GroupEditActivity extends Activity {
    public static final String EXTRA_GROUP_ID = "groupId";

    private final Map<String, CheckBox> boxes = new LinkedHashMap<>();
    private long groupId;
    private EditText nameView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        groupId = getIntent().getLongExtra(EXTRA_GROUP_ID, 0);
        GroupBean group = CloudHomes.group(groupId);
        if (group == null) {
            Toast.makeText(this, "The group does not exist", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        setTitle("Edit group");
        ScrollView scroll = new ScrollView(this);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        content.setPadding(pad, pad, pad, pad);
        scroll.addView(content);
        setContentView(scroll);

        nameView = new EditText(this);
        nameView.setText(group.getName());
        content.addView(nameView);
        Long homeId = CloudHomes.homeOfGroup(groupId);
        List<DeviceBean> devices = homeId == null ? new ArrayList<>() : CloudHomes.homeDevices(homeId);
        for (DeviceBean d : devices) {
            if (group.getProductId() != null && !group.getProductId().equals(d.getProductId())) {
                continue;
            }
            CheckBox box = new CheckBox(this);
            box.setText(d.getName());
            box.setChecked(group.getDevIds().contains(d.getDevId()));
            boxes.put(d.getDevId(), box);
            content.addView(box);
        }
        Button save = new Button(this);
        save.setText("Save");
        save.setOnClickListener(v -> save());
        content.addView(save);
    }

    private void save() {
        List<String> devIds = new ArrayList<>();
        for (Map.Entry<String, CheckBox> e : boxes.entrySet()) {
            if (e.getValue().isChecked()) {
                devIds.add(e.getKey());
            }
        }
        try {
            CloudHomes.updateGroup(groupId, nameView.getText().toString().trim(), devIds);
        } catch (CloudException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        setResult(RESULT_OK);
        finish();
    }
}
