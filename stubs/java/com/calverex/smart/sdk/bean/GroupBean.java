/*
 * Stand-in for the device-cloud SDK: a group: devices of one product controlled together. Its state (dps) is what was last
 * published to the group.
 */
package com.calverex.smart.sdk.bean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Plain holder whose getters and setters store and return each value as given, with no checks or
 * copies. dps starts as an empty insertion-ordered map, devIds and deviceBeans as empty lists, and
 * isOnline as false; toString shows only id, name, productId and devIds.
 */
public class GroupBean {
    private long id;
    private String name;
    private String iconUrl;
    private String productId;
    private String localKey;
    private String meshId;
    private Map<String, Object> dps = new LinkedHashMap<>();
    private int displayOrder;
    private int homeDisplayOrder;
    private boolean share;
    private Boolean isOnline = false;
    private List<String> devIds = new ArrayList<>();
    private List<DeviceBean> deviceBeans = new ArrayList<>();

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getLocalKey() {
        return localKey;
    }

    public void setLocalKey(String localKey) {
        this.localKey = localKey;
    }

    public String getMeshId() {
        return meshId;
    }

    public void setMeshId(String meshId) {
        this.meshId = meshId;
    }

    public Map<String, Object> getDps() {
        return dps;
    }

    public void setDps(Map<String, Object> dps) {
        this.dps = dps;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public int getHomeDisplayOrder() {
        return homeDisplayOrder;
    }

    public void setHomeDisplayOrder(int homeDisplayOrder) {
        this.homeDisplayOrder = homeDisplayOrder;
    }

    public boolean isShare() {
        return share;
    }

    public void setShare(boolean share) {
        this.share = share;
    }

    public Boolean getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(Boolean isOnline) {
        this.isOnline = isOnline;
    }

    public List<String> getDevIds() {
        return devIds;
    }

    public void setDevIds(List<String> devIds) {
        this.devIds = devIds;
    }

    public List<DeviceBean> getDeviceBeans() {
        return deviceBeans;
    }

    public void setDeviceBeans(List<DeviceBean> deviceBeans) {
        this.deviceBeans = deviceBeans;
    }

    @Override
    public String toString() {
        return "GroupBean{id=" + id + ", name='" + name + "', productId='" + productId + "', devIds=" + devIds + "}";
    }
}
