/*
 * Stand-in for the device-cloud SDK: a product (the model of a device): its id, name, category
 * (e.g. "cz" socket, "dj" light, "wg" gateway, "sp" camera), the ways it talks (capability bits
 * below) and the schema of its data points.
 */
package com.calverex.smart.sdk.bean;

import com.calverex.smart.android.device.bean.SchemaBean;

import java.util.LinkedHashMap;
import java.util.Map;

public class ProductBean {
    public static final int CAPABILITY_WIFI = 1;
    public static final int CAPABILITY_BLUETOOTH = 1 << 1;
    public static final int CAPABILITY_ZIGBEE = 1 << 2;
    public static final int CAPABILITY_SIG_MESH = 1 << 3;
    public static final int CAPABILITY_BLE_MESH = 1 << 4;

    private String id;
    private String name;
    private String category = "";
    private String icon;
    private int capability;
    private SchemaInfo schemaInfo = new SchemaInfo();

    /** The data points of a product, keyed by dp code and by dp id. */
    public static class SchemaInfo {
        private Map<String, SchemaBean> dpCodeSchemaMap = new LinkedHashMap<>();
        private Map<String, SchemaBean> schemaMap = new LinkedHashMap<>();

        public Map<String, SchemaBean> getDpCodeSchemaMap() {
            return dpCodeSchemaMap;
        }

        public void setDpCodeSchemaMap(Map<String, SchemaBean> dpCodeSchemaMap) {
            this.dpCodeSchemaMap = dpCodeSchemaMap;
        }

        public Map<String, SchemaBean> getSchemaMap() {
            return schemaMap;
        }

        public void setSchemaMap(Map<String, SchemaBean> schemaMap) {
            this.schemaMap = schemaMap;
        }

        /** Adds a data point under both its code and its id. */
        public void addSchema(SchemaBean schemaBean) {
            if (schemaBean.getCode() != null) {
                dpCodeSchemaMap.put(schemaBean.getCode(), schemaBean);
            }
            if (schemaBean.getId() != null) {
                schemaMap.put(schemaBean.getId(), schemaBean);
            }
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getCapability() {
        return capability;
    }

    public void setCapability(int capability) {
        this.capability = capability;
    }

    public SchemaInfo getSchemaInfo() {
        return schemaInfo;
    }

    public void setSchemaInfo(SchemaInfo schemaInfo) {
        this.schemaInfo = schemaInfo;
    }

    private boolean has(int bit) {
        return (capability & bit) != 0;
    }

    public boolean hasWifi() {
        return has(CAPABILITY_WIFI);
    }

    public boolean hasBluetooth() {
        return has(CAPABILITY_BLUETOOTH);
    }

    public boolean hasZigBee() {
        return has(CAPABILITY_ZIGBEE);
    }

    public boolean hasSigMesh() {
        return has(CAPABILITY_SIG_MESH);
    }

    public boolean hasBleMesh() {
        return has(CAPABILITY_BLE_MESH);
    }

    public boolean hasBlueMesh() {
        return has(CAPABILITY_BLE_MESH);
    }

    /** True for a product that talks Bluetooth only (single BLE). */
    public boolean isBluetooth() {
        return capability == CAPABILITY_BLUETOOTH;
    }

    @Override
    public String toString() {
        return "ProductBean{id='" + id + "', name='" + name + "', category='" + category + "', capability=" + capability + "}";
    }
}
