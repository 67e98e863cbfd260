/*
 * Reads Wi-Fi state. The signal level first checks that Wi-Fi is connected, then sorts the current
 * RSSI into good or weak, and returns -1 when Wi-Fi is not connected.
 */
package com.solvivik.smart.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * Wifi相关功能
 */
public class WifiUtils {
    //flag=-1,未连接,=1,信号好，=2，信号差
    public static int getWifiSignalLevel(Context context){
        int flag=-1;
        boolean wifiConnected=isWifiConnected(context);
        if (wifiConnected){
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();//获取当前连接WiFi的信号强度
            int rssi=wifiInfo.getRssi();
            // Only values strictly between -70 and 0 dBm count as good (1). For example, -65 gives
            // 1, while -70, -80 or 0 give 2.
            if (rssi>-70&&rssi<0){
            flag=1;
            }else {
                flag=2;
            }
        }

        return flag;
    }
    /**
     * 检查Wi-Fi是否连接
     */
    public static boolean isWifiConnected(Context context) {
        boolean flag=false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The per-type TYPE_WIFI lookup reports on the Wi-Fi interface alone, whatever network is
        // active.
        NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        flag = wifi.isConnected();
        return flag;
    }
}
