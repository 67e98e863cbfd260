/*
 * Stand-in for the device-cloud SDK: reads the cell layout of a page from a JSON file of the app's
 * assets: {"<key>": [{"cells": ["<cell class>", ...]}, ...]}. An empty key reads a file whose root
 * is the list of groups itself. A missing or unreadable file gives no groups.
 */
package com.calverex.smart.archer.api.loader;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.calverex.smart.archer.api.bean.ArcherConfigGroupData;
import com.calverex.smart.standin.DeviceCloud;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class ArcherConfigJsonLoader {
    private final String fileName;
    private final String key;

    public ArcherConfigJsonLoader(String fileName, String key) {
        this.fileName = fileName;
        this.key = key;
    }

    public List<ArcherConfigGroupData> readJsonConfig() {
        if (fileName == null || DeviceCloud.getApplication() == null) {
            return new ArrayList<>();
        }
        try (InputStream in = DeviceCloud.getApplication().getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            String text = new String(out.toByteArray(), StandardCharsets.UTF_8);
            JSONArray groups = key == null || key.isEmpty() ? JSON.parseArray(text)
                    : JSON.parseObject(text).getJSONArray(key);
            return groups == null ? new ArrayList<>() : groups.toJavaList(ArcherConfigGroupData.class);
        } catch (IOException | RuntimeException e) {
            return new ArrayList<>();
        }
    }
}
