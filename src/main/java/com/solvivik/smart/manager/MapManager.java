/*
 * Opens a map screen for a coordinate pair, preferring an implementation loaded by class name and
 * otherwise routing to "/homeManager/mapActivity" with lon, lat, name and title extras. The
 * implementation is resolved once, in the constructor of the lazily created singleton.
 */
package com.solvivik.smart.manager;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solvivik.smart.service.MiffyMapService;

public class MapManager {

    private static MapManager instance;

    private MiffyMapService service;

    private MapManager() {
        try {
            String className = "com.solvivik.smart.map.MapService";
            service = (MiffyMapService) Class.forName(className).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static MapManager getInstance() {
        if (instance == null) {
            instance = new MapManager();
        }
        return instance;
    }

    public void openMap(Context context, double lon,
                        double lat, String name,
                        String title, int requestCode) {
        if (service != null) {
            service.openMap(context, lon, lat, name, title, requestCode);
        } else {
            // This path casts the context to Activity so the result comes back under requestCode;
            // a context that isn't an Activity throws ClassCastException.
            ARouter.getInstance()
                    .build("/homeManager/mapActivity")
                    .withDouble("lon", lon)
                    .withDouble("lat", lat)
                    .withString("name", name)
                    .withString("title", title)
                    .navigation((Activity) context, requestCode);
        }
    }
}
