/*
 * Lazily loads NFC and Wi-Fi configuration services by class name through the application's class
 * loader, caching each one once loaded. A failed load is logged and returns null, and because the
 * field stays null, the next call tries again.
 */
package com.solvivik.smart.manager;

import com.solvivik.smart.base.BaseApplication;
import com.solvivik.smart.service.MiffyNfcService;
import com.solvivik.smart.service.MiffyWifiConfigService;
import com.solvivik.smart.utils.LgUtil;

public class NfcManager {

    private static NfcManager instance;
    private MiffyNfcService nfcService;
    private MiffyWifiConfigService wifiConfigService;

    public static NfcManager getInstance() {
        if (instance == null) {
            instance = new NfcManager();
        }
        return instance;
    }

    public MiffyNfcService getNfcService() {
        if (nfcService != null) {
            return nfcService;
        }
        try {
            String className = "com.solvivik.smart.nfc.NfcConnectManager";
            // Any exception from loading or instantiating, including a missing class, is logged
            // and nfcService remains null.
            ClassLoader classLoader = BaseApplication.getInstance().getClassLoader();
            nfcService = (MiffyNfcService) classLoader.loadClass(className).newInstance();
        } catch (Exception e) {
            LgUtil.logInfo(e.getMessage());
        }
        return nfcService;
    }

    public MiffyWifiConfigService getWifiConfigService() {
        if (wifiConfigService != null) {
            return wifiConfigService;
        }
        try {
            // Follows the same lazy, retry-on-failure pattern as getNfcService, with its own
            // cached field.
            String className = "com.solvivik.smart.nfc.WifiConnectManager";
            ClassLoader classLoader = BaseApplication.getInstance().getClassLoader();
            wifiConfigService = (MiffyWifiConfigService) classLoader.loadClass(className).newInstance();
        } catch (Exception e) {
            LgUtil.logInfo(e.getMessage());
        }
        return wifiConfigService;
    }
}
