/*
 * Stand-in for the device-cloud SDK: a device of a home: its id, name, product, state (dps: the data points keyed by dp id
 * as text, e.g. "1" -> true), online flag and the place it has in the home's lists.
 */
package com.calverex.smart.sdk.bean;

import com.calverex.smart.android.device.bean.HgwBean;
import com.calverex.smart.android.device.bean.SchemaBean;
import java.util.LinkedHashMap;
import java.util.Map;

public class DeviceBean {
    public String devId;
    public String name;
    public String iconUrl;
    public String schema;
    public String ui;
    public String verSw;
    public String uiType;
    public String productId;
    public String appRnVersion;
    public String uiPhase;
    public boolean rnFind;
    public boolean supportGroup;
    public long time;
    public String pv;
    public String bv;
    public Map<String, SchemaBean> schemaMap;
    public Map<String, Object> dps = new LinkedHashMap<>();
    public Map<String, Long> dpsTime = new LinkedHashMap<>();
    public Map<String, Object> uiConfig;
    public Map<String, Object> panelConfig;
    public Boolean isShare = false;
    public String runtimeEnv;
    public String gwType;
    public boolean virtual;
    public String lon;
    public String lat;
    public int ability;
    /** Bit set of the device's abilities (bit n on: the ability numbered n). */
    public long attribute;
    public String displayMsgs;
    public String displayDps;
    public String quickOpDps;
    public long i18nTime;
    public String localKey;
    public String uuid;
    public Map<String, Object> dpCodes = new LinkedHashMap<>();
    public String mac;
    public String ip;
    public String deviceCategory;
    public String categoryCode;
    public String nodeId;
    public String meshId;
    public String timezoneId;
    public Boolean isOnline = false;
    public int displayOrder;
    public int homeDisplayOrder;
    public int switchDp = 1;
    public long protocolAttribute;
    public Map<String, Object> meta = new LinkedHashMap<>();
    public Map<String, Object> skills = new LinkedHashMap<>();
    public ProductBean productBean;
    public HgwBean hgwBean;

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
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

    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    public String getUi() {
        return ui;
    }

    public void setUi(String ui) {
        this.ui = ui;
    }

    public String getVerSw() {
        return verSw;
    }

    public void setVerSw(String verSw) {
        this.verSw = verSw;
    }

    public String getUiType() {
        return uiType;
    }

    public void setUiType(String uiType) {
        this.uiType = uiType;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getAppRnVersion() {
        return appRnVersion;
    }

    public void setAppRnVersion(String appRnVersion) {
        this.appRnVersion = appRnVersion;
    }

    public String getUiPhase() {
        return uiPhase;
    }

    public void setUiPhase(String uiPhase) {
        this.uiPhase = uiPhase;
    }

    public boolean isRnFind() {
        return rnFind;
    }

    public void setRnFind(boolean rnFind) {
        this.rnFind = rnFind;
    }

    public boolean isSupportGroup() {
        return supportGroup;
    }

    public void setSupportGroup(boolean supportGroup) {
        this.supportGroup = supportGroup;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getPv() {
        return pv;
    }

    public void setPv(String pv) {
        this.pv = pv;
    }

    public String getBv() {
        return bv;
    }

    public void setBv(String bv) {
        this.bv = bv;
    }

    public Map<String, SchemaBean> getSchemaMap() {
        return schemaMap;
    }

    public void setSchemaMap(Map<String, SchemaBean> schemaMap) {
        this.schemaMap = schemaMap;
    }

    public Map<String, Object> getDps() {
        return dps;
    }

    public void setDps(Map<String, Object> dps) {
        this.dps = dps;
    }

    public Map<String, Long> getDpsTime() {
        return dpsTime;
    }

    public void setDpsTime(Map<String, Long> dpsTime) {
        this.dpsTime = dpsTime;
    }

    public Map<String, Object> getUiConfig() {
        return uiConfig;
    }

    public void setUiConfig(Map<String, Object> uiConfig) {
        this.uiConfig = uiConfig;
    }

    public Map<String, Object> getPanelConfig() {
        return panelConfig;
    }

    public void setPanelConfig(Map<String, Object> panelConfig) {
        this.panelConfig = panelConfig;
    }

    public Boolean getIsShare() {
        return isShare;
    }

    public void setIsShare(Boolean isShare) {
        this.isShare = isShare;
    }

    public String getRuntimeEnv() {
        return runtimeEnv;
    }

    public void setRuntimeEnv(String runtimeEnv) {
        this.runtimeEnv = runtimeEnv;
    }

    public String getGwType() {
        return gwType;
    }

    public void setGwType(String gwType) {
        this.gwType = gwType;
    }

    public boolean isVirtual() {
        return virtual;
    }

    public void setVirtual(boolean virtual) {
        this.virtual = virtual;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public int getAbility() {
        return ability;
    }

    public void setAbility(int ability) {
        this.ability = ability;
    }

    public String getDisplayMsgs() {
        return displayMsgs;
    }

    public void setDisplayMsgs(String displayMsgs) {
        this.displayMsgs = displayMsgs;
    }

    public String getDisplayDps() {
        return displayDps;
    }

    public void setDisplayDps(String displayDps) {
        this.displayDps = displayDps;
    }

    public String getQuickOpDps() {
        return quickOpDps;
    }

    public void setQuickOpDps(String quickOpDps) {
        this.quickOpDps = quickOpDps;
    }

    public long getI18nTime() {
        return i18nTime;
    }

    public void setI18nTime(long i18nTime) {
        this.i18nTime = i18nTime;
    }

    public String getLocalKey() {
        return localKey;
    }

    public void setLocalKey(String localKey) {
        this.localKey = localKey;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Map<String, Object> getDpCodes() {
        return dpCodes;
    }

    public void setDpCodes(Map<String, Object> dpCodes) {
        this.dpCodes = dpCodes;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getDeviceCategory() {
        return deviceCategory;
    }

    public void setDeviceCategory(String deviceCategory) {
        this.deviceCategory = deviceCategory;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public String getMeshId() {
        return meshId;
    }

    public void setMeshId(String meshId) {
        this.meshId = meshId;
    }

    public String getTimezoneId() {
        return timezoneId;
    }

    public void setTimezoneId(String timezoneId) {
        this.timezoneId = timezoneId;
    }

    public Boolean getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(Boolean isOnline) {
        this.isOnline = isOnline;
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

    public int getSwitchDp() {
        return switchDp;
    }

    public void setSwitchDp(int switchDp) {
        this.switchDp = switchDp;
    }

    public long getProtocolAttribute() {
        return protocolAttribute;
    }

    public void setProtocolAttribute(long protocolAttribute) {
        this.protocolAttribute = protocolAttribute;
    }

    public Map<String, Object> getMeta() {
        return meta;
    }

    public void setMeta(Map<String, Object> meta) {
        this.meta = meta;
    }

    public Map<String, Object> getSkills() {
        return skills;
    }

    public void setSkills(Map<String, Object> skills) {
        this.skills = skills;
    }

    public ProductBean getProductBean() {
        return productBean;
    }

    public void setProductBean(ProductBean productBean) {
        this.productBean = productBean;
    }

    public HgwBean getHgwBean() {
        return hgwBean;
    }

    public void setHgwBean(HgwBean hgwBean) {
        this.hgwBean = hgwBean;
    }

    /** True while the device is reachable through the cloud (the stand-in keeps one online flag). */
    public boolean isCloudOnline() {
        return Boolean.TRUE.equals(isOnline);
    }

    /** 是否蓝牙设备: the product talks Bluetooth. */
    public boolean isBluetooth() {
        return productBean != null && productBean.hasBluetooth();
    }

    public boolean isSingleBle() {
        return productBean != null && productBean.isBluetooth();
    }

    public boolean hasZigBee() {
        return productBean != null && productBean.hasZigBee();
    }

    public boolean isZigBeeWifi() {
        return productBean != null && productBean.hasZigBee() && productBean.hasWifi();
    }

    public boolean isSigMesh() {
        return productBean != null && productBean.hasSigMesh();
    }

    public boolean isSigMeshWifi() {
        return isSigMesh() && productBean.hasWifi();
    }

    public boolean isBlueMesh() {
        return productBean != null && productBean.hasBlueMesh();
    }

    public boolean isBlueMeshWifi() {
        return isBlueMesh() && productBean.hasWifi();
    }

    public boolean isBleMesh() {
        return isBlueMesh() || isSigMesh();
    }

    public boolean isBleMeshWifi() {
        return productBean != null && productBean.hasBleMesh() && productBean.hasWifi();
    }

    public boolean hasConfigSigMesh() {
        return (protocolAttribute & 1) > 0;
    }

    public boolean hasConfigZigbee() {
        return (protocolAttribute & 2) > 0;
    }

    public boolean hasConfigSubpieces() {
        return (protocolAttribute & 4) > 0;
    }

    @Override
    public String toString() {
        return "DeviceBean{devId='" + devId + "', name='" + name + "', productId='" + productId
                + "', uuid='" + uuid + "', isOnline=" + isOnline + ", dps=" + dps + "}";
    }

    public long getAttribute() {
        return attribute;
    }

    public void setAttribute(long attribute) {
        this.attribute = attribute;
    }
}
