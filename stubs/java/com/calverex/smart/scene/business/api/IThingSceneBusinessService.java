/*
 * Stand-in for the device-cloud SDK: the SDK's scene pages (add or edit a scene of a home) and the
 * location they use for weather and place conditions.
 */
package com.calverex.smart.scene.business.api;

import android.app.Activity;

import com.calverex.smart.home.sdk.bean.scene.SceneBean;

public interface IThingSceneBusinessService {
    /** Opens the page that adds a scene to the home (its result comes back with requestCode). */
    void addScene(Activity activity, long homeId, int requestCode);

    void editScene(Activity activity, long homeId, SceneBean sceneBean, int requestCode);

    void setAppLocation(double longitude, double latitude);

    void saveMapData(double longitude, double latitude, String city, String address);
}
