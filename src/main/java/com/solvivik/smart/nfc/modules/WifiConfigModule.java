package com.solvivik.smart.nfc.modules;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.solvivik.smart.listener.OnWifiConfigListener;
import com.solvivik.smart.manager.NfcManager;
import com.solvivik.smart.service.MiffyWifiConfigService;

/**
 * Lets a device panel give its Bluetooth device a Wi-Fi connection: the Wi-Fi entry pop-up and
 * the activation run in the app (WifiConnectManager), and the promise answers with the device id
 * or the error code and message.
 */
public class WifiConfigModule extends ReactContextBaseJavaModule {

    public WifiConfigModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return "WifiConfigModule";
    }

    @ReactMethod
    public void connectWifi(String devId, Promise promise) {
        MiffyWifiConfigService service = NfcManager.getInstance().getWifiConfigService();
        Activity activity = getCurrentActivity();
        if (service == null || activity == null) {
            promise.reject("-1", "Wi-Fi configuration is not available");
            return;
        }
        service.setListener(new OnWifiConfigListener() {
            @Override
            public void onError(String code, String msg) {
                promise.reject(code, msg);
            }

            @Override
            public void onSuccess(DeviceBean deviceBean) {
                promise.resolve(deviceBean.getDevId());
            }
        });
        service.connectWifi(activity, devId);
    }
}
