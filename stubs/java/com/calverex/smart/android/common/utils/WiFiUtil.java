/*
 * Stand-in for the device-cloud SDK: Wi-Fi helpers.
 */
package com.calverex.smart.android.common.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public final class WiFiUtil {
    private static final String UNKNOWN_SSID = "<unknown ssid>";

    private WiFiUtil() {
    }

    /** The name of the Wi-Fi network the phone is connected to (without quotes), or "". */
    public static String getCurrentSSID(Context context) {
        if (context == null) {
            return "";
        }
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi == null) {
            return "";
        }
        WifiInfo info;
        try {
            info = wifi.getConnectionInfo();
        } catch (SecurityException e) {
            return "";
        }
        String ssid = info == null ? null : info.getSSID();
        if (ssid == null || UNKNOWN_SSID.equals(ssid)) {
            return "";
        }
        if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }
}
