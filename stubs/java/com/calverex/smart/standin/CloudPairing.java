/*
 * Stand-in for the device-cloud SDK: pairing (activation) of new devices. The in-memory cloud has
 * no devices of its own: a device can be found and paired only when the host or a test gave it to
 * the stand-in (CloudStandIn.addFindableDevice) with its advertisement and the device it becomes.
 * Pairing binds it to the home named in the request (or by the pairing token); it is then no
 * longer findable. Also keeps the Bluetooth connections made with BleConnectBuilder.
 */
package com.calverex.smart.standin;

import com.calverex.smart.android.ble.api.ScanDeviceBean;
import com.calverex.smart.android.ble.api.ScanType;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.ProductBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CloudPairing {
    /**
     * onFailure codes of the activators, the SDK's pairing error codes: 1 the device was not found,
     * 3 the device refused the pairing, 6 the device could not activate with the cloud.
     */
    public static final int FAIL_NOT_FOUND = 1;
    public static final int FAIL_TOKEN = 6;
    public static final int FAIL_REFUSED = 3;

    private static final class Findable {
        ScanDeviceBean advert;
        DeviceBean device;
    }

    private static final List<Findable> findable = new ArrayList<>();
    private static final Map<String, Long> tokens = new LinkedHashMap<>();
    private static final Set<String> bleConnected = new LinkedHashSet<>();

    private CloudPairing() {
    }

    public static synchronized void addFindable(ScanDeviceBean advert, DeviceBean device) {
        if (advert.getUuid() == null || advert.getUuid().isEmpty()) {
            advert.setUuid(device.getUuid() != null ? device.getUuid() : DeviceCloud.randomHex(16));
        }
        if (device.getUuid() == null) {
            device.setUuid(advert.getUuid());
        }
        if (advert.getProductId() == null) {
            advert.setProductId(device.getProductId());
        }
        if (device.getProductId() == null) {
            device.setProductId(advert.getProductId());
        }
        if (advert.getMac() == null) {
            advert.setMac(device.getMac());
        }
        if (device.getMac() == null) {
            device.setMac(advert.getMac());
        }
        if (advert.getAddress() == null) {
            advert.setAddress(advert.getMac());
        }
        Findable f = new Findable();
        f.advert = advert;
        f.device = device;
        findable.removeIf(o -> o.advert.getUuid().equals(advert.getUuid()));
        findable.add(f);
    }

    /** The device leaves reach: scans no longer find it, and its pairing fails. */
    public static synchronized void removeFindable(String uuid) {
        findable.removeIf(o -> o.advert.getUuid().equals(uuid));
    }

    /** The advertisements a scan for these types finds now (all types when none are given). */
    public static synchronized List<ScanDeviceBean> scan(List<ScanType> types) {
        List<ScanDeviceBean> list = new ArrayList<>();
        for (Findable f : findable) {
            if (types == null || types.isEmpty() || types.contains(f.advert.getScanType())) {
                list.add(f.advert);
            }
        }
        return list;
    }

    /** A pairing token for a home the signed-in user has joined. */
    public static synchronized String issueToken(long homeId) throws CloudException {
        CloudHomes.homeDetail(homeId);
        String token = DeviceCloud.randomHex(8);
        tokens.put(token, homeId);
        return token;
    }

    private static Findable find(String uuid, String mac) {
        for (Findable f : findable) {
            if (uuid != null && uuid.equals(f.advert.getUuid())) {
                return f;
            }
            if (uuid == null && mac != null && mac.equalsIgnoreCase(f.advert.getMac())) {
                return f;
            }
        }
        return null;
    }

    /** True when a findable device with this uuid (or mac) is in range. */
    public static synchronized boolean isFindable(String uuid, String mac) {
        return find(uuid, mac) != null;
    }

    /**
     * Pairs the findable device with this uuid (or mac) into a home: the home of the token when
     * one is given, else homeId. Wi-Fi credentials are recorded in the device's meta.
     */
    public static synchronized DeviceBean activate(String uuid, String mac, String token, long homeId, String ssid)
            throws CloudException {
        long home = homeId;
        if (token != null && !token.isEmpty()) {
            Long tokenHome = tokens.remove(token);
            if (tokenHome == null) {
                throw new CloudException(DeviceCloud.ERR_TOKEN_INVALID, "The pairing token is invalid or used up");
            }
            home = tokenHome;
        }
        CloudHomes.homeDetail(home);
        Findable f = find(uuid, mac);
        if (f == null) {
            throw new CloudException(DeviceCloud.ERR_DEVICE_NOT_FOUND, "No device to pair was found");
        }
        findable.remove(f);
        DeviceBean device = f.device;
        if (device.getName() == null || device.getName().isEmpty()) {
            device.setName(f.advert.getName() != null ? f.advert.getName() : device.getProductId());
        }
        if (ssid != null && !ssid.isEmpty()) {
            device.getMeta().put("wifiEnable", true);
            device.getMeta().put("ssid", ssid);
        } else {
            ProductBean p = device.getProductBean();
            if (p != null && p.hasWifi() && !device.getMeta().containsKey("wifiEnable")) {
                device.getMeta().put("wifiEnable", false);
            }
        }
        device.setIsOnline(true);
        return CloudHomes.bindDevice(home, device);
    }

    /** Gives a paired device that can do Wi-Fi a Wi-Fi connection. */
    public static synchronized DeviceBean enableWifi(String devId, String ssid) throws CloudException {
        DeviceBean d = CloudHomes.device(devId);
        if (d == null) {
            throw new CloudException(DeviceCloud.ERR_DEVICE_NOT_EXISTS, "The device does not exist");
        }
        if (d.getProductBean() == null || !d.getProductBean().hasWifi()) {
            throw new CloudException(DeviceCloud.ERR_PARAM, "The device cannot use Wi-Fi");
        }
        if (ssid == null || ssid.isEmpty()) {
            throw new CloudException(DeviceCloud.ERR_PARAM, "No Wi-Fi network given");
        }
        d.getMeta().put("wifiEnable", true);
        d.getMeta().put("ssid", ssid);
        return d;
    }

    // ---- local Bluetooth connections ----

    public static synchronized void connect(String devId) {
        DeviceBean d = CloudHomes.device(devId);
        if (d != null && d.isBluetooth()) {
            bleConnected.add(devId);
        }
    }

    public static synchronized void disconnect(String devId) {
        bleConnected.remove(devId);
    }

    /** True when the device is connected over Bluetooth and online. */
    public static synchronized boolean isBleLocalOnline(String devId) {
        DeviceBean d = CloudHomes.device(devId);
        return d != null && bleConnected.contains(devId) && Boolean.TRUE.equals(d.getIsOnline());
    }

    static synchronized void reset() {
        findable.clear();
        tokens.clear();
        bleConnected.clear();
    }
}
