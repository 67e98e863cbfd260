/*
 * Wraps a Baidu LocationClient that is built once per instance with a fixed option set:
 * high-accuracy mode, WGS84 coordinates, a 3000 ms scan span, address, description and POI list
 * requested, and GPS on. Callers register a listener, may reapply the option, then call start and
 * later stop. start and stop check isStarted, so calling either twice in a row does nothing extra.
 * getOption caches its object, so the constructor and later callers share one option instance.
 */
package com.solvivik.smart.homemanager.common;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationService {
    private LocationClient client = null;
    private LocationClientOption clientOption;

    /**
     * Guards client creation, start and stop; registerListener and setOption do not take it.
     */
    private Object lock = new Object();

    public LocationService(Context context) {
        synchronized (lock) {
            // client is always null here in a new object, so each service sets up its client and
            // option exactly once.
            if (client == null) {
                client = new LocationClient(context);
                client.setLocOption(getOption());
            }
        }
    }

    public LocationClientOption getOption() {
        if (clientOption == null) {
            clientOption = new LocationClientOption();
            //设置高精度定位模式
            clientOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

            // Fixes are reported as WGS84 latitude and longitude.
            clientOption.setCoorType("WGS84");
            clientOption.setScanSpan(3000);
            clientOption.setIsNeedAddress(true);
            clientOption.setIsNeedLocationDescribe(true);
            clientOption.setNeedDeviceDirect(false);
            clientOption.setLocationNotify(false);
            clientOption.setIgnoreKillProcess(true);
            clientOption.setIsNeedLocationDescribe(true);
            clientOption.setIsNeedLocationPoiList(true);
            clientOption.SetIgnoreCacheException(false);
            clientOption.setOpenGps(true);
            clientOption.setIsNeedAltitude(false);
        }
        return clientOption;
    }

    /**
     * Stops the client before the listener is removed.
     */
    public void unregisterListener(BDAbstractLocationListener listener) {
        stop();
        client.unRegisterLocationListener(listener);
    }

    public boolean registerListener(BDAbstractLocationListener listener) {
        boolean registered = false;
        if (listener != null) {
            client.registerLocationListener(listener);
            registered = true;
        }
        return registered;
    }

    public boolean setOption(LocationClientOption option) {
        if (option != null) {
            // A running client is stopped before new options are set and is not restarted here, so
            // callers must call start afterwards.
            if (client.isStarted()) {
                client.stop();
            }
            client.setLocOption(option);
        }
        return false;
    }

    public void stop() {
        synchronized (lock) {
            if (client != null && client.isStarted()) {
                client.stop();
            }
        }
    }

    public void start() {
        synchronized (lock) {
            if (client != null && !client.isStarted()) {
                client.start();
            }
        }
    }
}
