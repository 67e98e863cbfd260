/*
 * Keeps one shared holder for the best last-known location and the address geocoded from it, which
 * is used to produce a city name. startLocating stores the LocationManager and then, on the
 * AppExecutors network executor, picks the most accurate cached fix among enabled providers and
 * geocodes it. getCityName and getCityNameSafe read the cached address. They fall back to a string
 * resource when no provider is enabled, nothing was resolved or the locality is empty. Before
 * startLocating, getLocationProvider returns -1 and both city methods return that fallback.
 */
package com.solvivik.smart.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;

import com.solvivik.tuya.R;

import java.util.List;
import java.util.Locale;

/**
 * 定位与城市解析工具类。
 */
public class LocationUtil {

    private static LocationUtil instance;

    private LocationUtil() {
    }

    public static LocationUtil getInstance() {
        if (instance == null) {
            instance = new LocationUtil();
        }
        return instance;
    }

    private LocationManager locationManager;
    /**
     * Fixed starting coordinates, overwritten only when updateLastKnownLocation finds a more
     * accurate fix.
     */
    public double latitude = 39.930429, longitude = 116.36115;
    private Location lastLocation;
    /**
     * Cached geocoder result. Once it is non-empty it is never looked up again, so later fixes do
     * not change the city.
     */
    List<Address> addresses = null;

    /**
     * 获取最近的位置
     */
    private Location updateLastKnownLocation() {
        // getProviders(true) lists only enabled providers.
        List<String> providers = locationManager.getProviders(true);
        for (String provider : providers) {
            Location l = locationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            // A lower getAccuracy means a smaller error radius, so the smaller value wins.
            // lastLocation persists across calls, so a new fix replaces it only if it is more
            // accurate. With a 20 m network fix and a 5 m GPS fix, the GPS fix is kept.
            if (lastLocation == null || l.getAccuracy() < lastLocation.getAccuracy()) {
                lastLocation = l;
                //纬度
                latitude = l.getLatitude();
                //经度
                longitude = lastLocation.getLongitude();
            }
        }
        return lastLocation;
    }

    /**
     * 更新定位
     */
    private void refreshLocation(Context context) {
        // The address lookup reads lastLocation, so the fix must be updated first.
        updateLastKnownLocation();
        resolveAddresses(context);
    }

    /**
     * 翻译地址信息
     */
    public List<Address> resolveAddresses(Context context) {
        // Geocodes only while nothing usable is cached, and asks for a single match.
        if (addresses == null || addresses.size() == 0) {
            try {
                if (lastLocation != null) {
                    Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                    // getFromLocation blocks until it has an answer; refreshLocation calls it from
                    // the network executor.
                    addresses = geocoder.getFromLocation(lastLocation.getLatitude(), lastLocation.getLongitude(), 1);
                }
            } catch (Exception e) {
                // The exception is printed and swallowed, and addresses keeps its previous value,
                // which may be null.
                e.printStackTrace();
            }
        }

        return addresses;
    }

    /**
     * 获取当前城市（兜底默认城市）。
     *
     * @param context 上下文
     * @return 城市名
     */
    public String getCityName(Context context) {
        // The fallback is read first so it stands when no provider is enabled or no address
        // exists. getLocality can itself return null, which the check below covers.
        String cityName = context.getString(R.string.mf_common_default_cithing_name);
        List<Address> addresses = resolveAddresses(context);
        // A cached address is ignored while both the network and GPS providers are disabled.
        if (this.getLocationProvider() > 0) {
            if (addresses != null && !addresses.isEmpty()) {
                cityName = addresses.get(0).getLocality();
            }
        }
        if (cityName == null || TextUtils.isEmpty(cityName)) {
            cityName = context.getString(R.string.mf_common_default_cithing_name);
        }
        return cityName;
    }

    /**
     * 安全获取城市（context 为空时返回空串）。
     *
     * @param context 上下文
     * @return 城市名
     */
    public String getCityNameSafe(Context context) {
        // Performs the same lookup as getCityName, but a null context returns an empty string
        // instead of failing.
        if (context == null) {
            return "";
        }
        String cityName = context.getString(R.string.mf_common_default_cithing_name);
        List<Address> addresses = resolveAddresses(context);
        if (this.getLocationProvider() > 0) {
            if (addresses != null && !addresses.isEmpty()) {
                cityName = addresses.get(0).getLocality();
            }
        }
        if (cityName == null || TextUtils.isEmpty(cityName)) {
            cityName = context.getString(R.string.mf_common_default_cithing_name);
        }
        return cityName;
    }

    /**
     * 开始定位。
     *
     * @param context 上下文
     */
    public void startLocating(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only the LocationManager is set synchronously. The fix and address arrive later, so an
        // immediate getCityName may still return the fallback.
        AppExecutors.getInstance().getNetworkIO().execute(() -> refreshLocation(context));
    }

    /**
     * 获取位置提供者类型。
     *
     * @return 1-网络 2-GPS，<=0 表示不可用
     */
    public int getLocationProvider() {
        // Network is checked before GPS, so the method returns 1 whenever network is on, even if
        // GPS is on too.
        if (locationManager == null) {
            return -1;
        }
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return 1;
        }
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return 2;
        }
        return -1;
    }

}
