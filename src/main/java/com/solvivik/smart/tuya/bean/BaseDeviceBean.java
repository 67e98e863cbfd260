/*
 * Extends the SDK device bean with list state: a checked flag, a sort index, and a header flag
 * with header text, so one adapter list can hold both section headers and devices. getItemType
 * tells the two kinds apart. The protocol checks read the product bean and return false when it is
 * null, and the online state is kept in a field of this class.
 */
package com.solvivik.smart.tuya.bean;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.calverex.smart.sdk.bean.DeviceBean;

public class BaseDeviceBean extends DeviceBean implements SectionEntity {
    /**
     * Leaves headerFlag false and header null, so the bean is treated as a device row.
     */
    public BaseDeviceBean() {}
    private boolean checked = false;
    /**
     * -1 marks a bean whose sort position has not been set.
     */
    private long sortIndex = -1L;
    private boolean headerFlag;
    private String header;

    /**
     * Builds a header row: it sets only the flag and text, and every device field keeps its
     * default.
     */
    public BaseDeviceBean(boolean isHeader, String header) {
        this.headerFlag = isHeader;
        this.header = header;
    }

    public long getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(long sortIndex) {
        this.sortIndex = sortIndex;
    }

    public String getHeader() {
        return header;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    // 分组头与普通设备项使用不同的条目类型
    @Override
    public int getItemType() {
        // A header gets -99 and a device gets -100; the adapter must register layouts for exactly
        // these two values.
        if (isHeader()) {
            return -99;
        }
        return -100;
    }

    @Override
    public String toString() {
        // Shows the inherited device fields plus header; checked, sortIndex and online are not
        // included.
        return "BaseDeviceBean{" +
                "header='" + header + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", devId='" + devId + '\'' +
                ", name='" + name + '\'' +
                ", schema='" + schema + '\'' +
                ", ui='" + ui + '\'' +
                ", verSw='" + verSw + '\'' +
                ", uiType='" + uiType + '\'' +
                ", productId='" + productId + '\'' +
                ", appRnVersion='" + appRnVersion + '\'' +
                ", uiPhase='" + uiPhase + '\'' +
                ", rnFind=" + rnFind +
                ", supportGroup=" + supportGroup +
                ", time=" + time +
                ", pv='" + pv + '\'' +
                ", bv='" + bv + '\'' +
                ", schemaMap=" + schemaMap +
                ", dps=" + dps +
                ", dpsTime=" + dpsTime +
                ", uiConfig=" + uiConfig +
                ", panelConfig=" + panelConfig +
                ", isShare=" + isShare +
                ", runtimeEnv='" + runtimeEnv + '\'' +
                ", gwType='" + gwType + '\'' +
                ", virtual=" + virtual +
                ", lon='" + lon + '\'' +
                ", lat='" + lat + '\'' +
                ", ability=" + ability +
                ", displayMsgs='" + displayMsgs + '\'' +
                ", displayDps='" + displayDps + '\'' +
                ", quickOpDps='" + quickOpDps + '\'' +
                ", i18nTime=" + i18nTime +
                ", localKey='" + localKey + '\'' +
                ", uuid='" + uuid + '\'' +
                ", dpCodes=" + dpCodes +
                '}';
    }

    @Override
    public boolean isHeader() {
        return headerFlag;
    }

    /**
     * 显示在线
     */
    private boolean online;
    @Override
    public Boolean getIsOnline() {
        return online;
    }

    @Override
    public void setIsOnline(Boolean aBoolean) {
        // Unboxing means a null argument throws NullPointerException; callers must pass TRUE or
        // FALSE.
        this.online = aBoolean;
    }

    /**
     * 是否sigmesh设备
     */
    @Override
    public boolean isSigMesh() {
        return getProductBean() != null && getProductBean().hasSigMesh();
    }

    /**
     * 是否带wifi的sigmesh设备
     */
    @Override
    public boolean isSigMeshWifi() {
        return getProductBean() != null && getProductBean().hasSigMesh() && getProductBean().hasWifi();
    }

    /**
     * 是否单 BLE 设备
     */
    @Override
    public boolean isSingleBle() {
        return getProductBean() != null && getProductBean().isBluetooth();
    }

    /**
     * 是否蓝牙 Mesh 或者 SigMesh 设备
     */
    @Override
    public boolean isBleMesh() {
        // True when either the classic mesh check or the SIG mesh check passes.
        return isBlueMesh() || isSigMesh();
    }

    /**
     * 是否蓝牙 Mesh + WiFi 设备
     */
    @Override
    public boolean isBleMeshWifi() {
        return getProductBean() != null && getProductBean().hasBleMesh() && getProductBean().hasWifi();
    }

    /**
     * 是否蓝牙 Mesh + WiFi 设备
     */
    @Override
    public boolean isBlueMeshWifi() {
        return getProductBean() != null && getProductBean().hasBlueMesh() && getProductBean().hasWifi();
    }

    /**
     * 是否蓝牙 Mesh 设备
     */
    @Override
    public boolean isBlueMesh() {
        return getProductBean() != null && getProductBean().hasBlueMesh();
    }

    /**
     * 是否 ZigBee协议 and WiFi协议的设备
     */
    @Override
    public boolean isZigBeeWifi() {
        // Virtual devices read ZigBee support straight from the product bean. Others go through
        // hasZigBee, which here reads the same bean, so the two branches only differ if a subclass
        // overrides hasZigBee.
        if (isVirtual()) {
            return getProductBean() != null && getProductBean().hasZigBee() && getProductBean().hasWifi();
        }
        return getProductBean() != null && this.hasZigBee() && getProductBean().hasWifi();
    }

    @Override
    public boolean hasZigBee() {
        return getProductBean() != null && getProductBean().hasZigBee();
    }

    /**
     * Bits 0, 1 and 2 of the protocol attribute. For example, an attribute of 5 (binary 101) gives
     * 5&1=1 and 5&4=4, so the SIG mesh and subpieces checks are true, while 5&2=0 makes the ZigBee
     * check false.
     */
    private static final long MASK_SIG_MESH_CONFIG = 0b00000001;
    private static final long MASK_ZIGBEE_CONFIG = 0b00000010;
    private static final long MASK_SIBLE_CONFIG = 0b00000100;

    @Override
    public boolean hasConfigSigMesh() {
        return (getProtocolAttribute() & MASK_SIG_MESH_CONFIG) > 0;
    }

    @Override
    public boolean hasConfigZigbee() {
        return (getProtocolAttribute() & MASK_ZIGBEE_CONFIG) > 0;
    }

    @Override
    public boolean hasConfigSubpieces() {
        return (getProtocolAttribute() & MASK_SIBLE_CONFIG) > 0;
    }

    /**
     * 是否蓝牙设备
     */
    @Override
    public boolean isBluetooth() {
        return getProductBean() != null && getProductBean().hasBluetooth();
    }
}
