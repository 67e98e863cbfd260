/*
 * Contract for opening a map at coordinates with place name, URL and type.
 */
package com.solvivik.smart.service;

import android.content.Context;

public interface MiffyMapService {

    void openMap(Context context, double lon, double lat, String poiName,String googleMapURL,int mapType);
}
