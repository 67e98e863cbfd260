/*
 * Callback that receives the Wi-Fi name and password the user confirmed.
 */
package com.solvivik.smart.nfc.listener;

public interface OnConfirmWifiListener {
    void onConfirmWifi(String wifiName, String wifiPassword);
}
