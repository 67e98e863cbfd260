/*
 * Stand-in for the device-cloud SDK: gateway replacement in the in-memory cloud. A gateway (a
 * Zigbee + Wi-Fi device whose category contains "wg") takes over the sub-devices of a faulty
 * gateway of the same home. A transfer is keyed by the gateway that takes over; it runs through
 * DEVICE_CONFIG_INIT and DEVICE_DATA_INIT, one step every STEP_MILLIS, and ends FINISH (the
 * sub-devices now name the new gateway) or FAILED (the new gateway went offline on the way).
 * NONE is the state of a gateway without a transfer. Steps run on the main thread.
 */
package com.calverex.smart.standin;

import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CloudGatewayMigrations {
    public static final String NONE = "NONE";
    public static final String DEVICE_CONFIG_INIT = "DEVICE_CONFIG_INIT";
    public static final String DEVICE_DATA_INIT = "DEVICE_DATA_INIT";
    public static final String FINISH = "FINISH";
    public static final String FAILED = "FAILED";

    /** Time between two steps of a transfer. */
    public static final long STEP_MILLIS = 2000;

    private static final class Transfer {
        String gwId;
        String sourceGwId;
        String status;
    }

    /** gateway that takes over -> its latest transfer */
    private static final Map<String, Transfer> transfers = new LinkedHashMap<>();

    private CloudGatewayMigrations() {
    }

    private static boolean isGateway(DeviceBean d) {
        return d != null && d.isZigBeeWifi() && d.getDeviceCategory() != null && d.getDeviceCategory().contains("wg");
    }

    private static DeviceBean gateway(String gwId) throws CloudException {
        DeviceBean d = CloudHomes.device(gwId);
        if (d == null) {
            throw new CloudException(DeviceCloud.ERR_DEVICE_NOT_EXISTS, "Device " + gwId + " does not exist");
        }
        if (!isGateway(d)) {
            throw new CloudException(DeviceCloud.ERR_PARAM, "Device " + gwId + " is not a gateway");
        }
        return d;
    }

    /** True when the device exists and is a gateway that can take part in a replacement. */
    public static synchronized boolean isSupported(String gwId) {
        return isGateway(CloudHomes.device(gwId));
    }

    /** transfer_status and source_gw_id of the gateway's latest transfer (NONE and "" without one). */
    public static synchronized Map<String, Object> status(String gwId) throws CloudException {
        gateway(gwId);
        Transfer t = transfers.get(gwId);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("transfer_status", t == null ? NONE : t.status);
        result.put("source_gw_id", t == null ? "" : t.sourceGwId);
        return result;
    }

    /**
     * Starts moving the sub-devices of sourceGwId to gwId. Both must be gateways of one home, gwId
     * online and without sub-devices, sourceGwId with sub-devices, and gwId not already in a
     * transfer.
     */
    public static synchronized Map<String, Object> trigger(String gwId, String sourceGwId) throws CloudException {
        DeviceBean target = gateway(gwId);
        gateway(sourceGwId);
        if (gwId.equals(sourceGwId)) {
            throw new CloudException(DeviceCloud.ERR_PARAM, "A gateway cannot replace itself");
        }
        Long home = CloudHomes.homeOfDevice(gwId);
        if (home == null || !home.equals(CloudHomes.homeOfDevice(sourceGwId))) {
            throw new CloudException(DeviceCloud.ERR_PARAM, "The gateways are not in the same home");
        }
        if (!Boolean.TRUE.equals(target.getIsOnline())) {
            throw new CloudException(DeviceCloud.ERR_OFFLINE, "The new gateway is offline");
        }
        Transfer running = transfers.get(gwId);
        if (running != null && (DEVICE_CONFIG_INIT.equals(running.status) || DEVICE_DATA_INIT.equals(running.status))) {
            throw new CloudException(DeviceCloud.ERR_PARAM, "A transfer to this gateway is running");
        }
        if (!CloudHomes.subDevices(gwId).isEmpty()) {
            throw new CloudException(DeviceCloud.ERR_PARAM, "The new gateway already has sub-devices");
        }
        if (CloudHomes.subDevices(sourceGwId).isEmpty()) {
            throw new CloudException(DeviceCloud.ERR_PARAM, "The faulty gateway has no sub-devices");
        }
        Transfer t = new Transfer();
        t.gwId = gwId;
        t.sourceGwId = sourceGwId;
        t.status = DEVICE_CONFIG_INIT;
        transfers.put(gwId, t);
        DeviceCloud.postDelayed(() -> step(t), STEP_MILLIS);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("transfer_status", t.status);
        return result;
    }

    private static synchronized void step(Transfer t) {
        if (transfers.get(t.gwId) != t) {
            return;
        }
        DeviceBean target = CloudHomes.device(t.gwId);
        if (target == null || !Boolean.TRUE.equals(target.getIsOnline())) {
            t.status = FAILED;
            return;
        }
        if (DEVICE_CONFIG_INIT.equals(t.status)) {
            t.status = DEVICE_DATA_INIT;
            DeviceCloud.postDelayed(() -> step(t), STEP_MILLIS);
        } else if (DEVICE_DATA_INIT.equals(t.status)) {
            CloudHomes.moveSubDevices(t.sourceGwId, t.gwId);
            t.status = FINISH;
        }
    }

    static synchronized void reset() {
        transfers.clear();
    }
}
