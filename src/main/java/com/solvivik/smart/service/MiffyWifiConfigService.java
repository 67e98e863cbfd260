/*
 * Contract for Wi-Fi connection from an activity and data string, reporting through a settable
 * listener.
 */
package com.solvivik.smart.service;

import android.app.Activity;

import com.solvivik.smart.listener.OnWifiConfigListener;

public interface MiffyWifiConfigService {
    void connectWifi(Activity activity, String auidoData);

    void setListener(OnWifiConfigListener listener);

    void onDestroy();
}
