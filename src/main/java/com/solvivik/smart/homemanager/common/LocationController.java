/*
 * Acts as a lazily created singleton that starts a fresh location client, takes one fix, writes
 * city, country and coordinates to shared preferences and LocationUtil, then stops the client.
 * setApplication must be called before startLocation, because the Application is handed to
 * LocationService and is used to read default strings in onReceiveLocation. The OnSuccessListener
 * runs only for a usable fix. For a null location or type 167, only a default country is saved. In
 * both cases the service is stopped after the first callback.
 */
package com.solvivik.smart.homemanager.common;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.solvivik.module.homemanager.R;
import com.solvivik.smart.utils.AcpUtils;
import com.solvivik.smart.utils.LocationUtil;
import com.solvivik.smart.utils.SharedPreferenceUtil;

public class LocationController extends BDAbstractLocationListener {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static LocationController instance;
    private Application application;
    private LocationService locationService;
    private OnSuccessListener successListener;

    public static LocationController getInstance() {
        if (instance == null) {
            instance = new LocationController();
        }
        return instance;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    /**
     * Each call replaces the listener with the latest one. Each call
     * builds a new LocationService and registers this object on it.
     */
    public void startLocation(OnSuccessListener successListener) {
        this.successListener = successListener;
        // Stops the earlier service before replacing it, so the old client does not keep
        // delivering fixes to this listener.
        if (locationService != null) {
            locationService.stop();
        }
        locationService = new LocationService(application);
        //注册监听
        locationService.registerListener(this);
        //配置定位参数
        locationService.setOption(locationService.getOption());
        locationService.start();
    }

    public void requestLocationPermission(Activity activity, int requestLocation, String description) {
        AcpUtils.requestPermissions(activity, description, requestLocation,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

    }

    @Override
    public void onReceiveLocation(BDLocation location) {

        // A null location or location type 167 counts as a failure: only the default country is
        // stored, city and coordinates keep their earlier values, and the listener is not
        // notified.
        if (location == null || location.getLocType() == 167) {
            SharedPreferenceUtil.getInstance().put("country", application.getString(R.string.mf_common_default_country));
        } else {
            String city = location.getCity();
            String country = location.getCountry();
            // An empty city falls back to a default string resource, while country is stored
            // exactly as returned, even if it is empty.
            if (TextUtils.isEmpty(city)) {
                city = application.getString(R.string.mf_common_default_cithing_name);
            }
            LocationUtil.getInstance().latitude = (location.getLatitude());
            LocationUtil.getInstance().longitude = (location.getLongitude());
            SharedPreferenceUtil.getInstance().put("city", city);
            SharedPreferenceUtil.getInstance().put("country", country);
            // Coordinates are stored as decimal strings, so 31.2 becomes "31.2".
            SharedPreferenceUtil.getInstance().put("lat", location.getLatitude() + "");
            SharedPreferenceUtil.getInstance().put("lon", location.getLongitude() + "");
            if (successListener != null) {
                successListener.onSuccess();
            }
        }
        // Stopping here makes each startLocation produce one handled fix, even though the option
        // asks for a 3000 ms scan span.
        locationService.stop();
    }

    /**
     * The callback for a successful fix runs after the values above are written, so it can read
     * them back.
     */
    public interface OnSuccessListener {
        void onSuccess();
    }
}
