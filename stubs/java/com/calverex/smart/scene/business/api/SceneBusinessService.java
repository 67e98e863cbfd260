/*
 * Stand-in for the device-cloud SDK: the SDK's own scene pages: adding and editing open the
 * stand-in scene editor (SceneEditActivity); the location is kept for the editor.
 */
package com.calverex.smart.scene.business.api;

import android.app.Activity;
import android.content.Intent;

import com.calverex.smart.home.sdk.bean.scene.SceneBean;
import com.calverex.smart.scene.business.SceneEditActivity;

public class SceneBusinessService implements IThingSceneBusinessService {
    private double longitude;
    private double latitude;
    private String city;
    private String address;

    @Override
    public void addScene(Activity activity, long homeId, int requestCode) {
        open(activity, homeId, null, requestCode);
    }

    @Override
    public void editScene(Activity activity, long homeId, SceneBean sceneBean, int requestCode) {
        open(activity, homeId, sceneBean == null ? null : sceneBean.getId(), requestCode);
    }

    private static void open(Activity activity, long homeId, String sceneId, int requestCode) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, SceneEditActivity.class);
        intent.putExtra(SceneEditActivity.EXTRA_HOME_ID, homeId);
        if (sceneId != null) {
            intent.putExtra(SceneEditActivity.EXTRA_SCENE_ID, sceneId);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void setAppLocation(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    @Override
    public void saveMapData(double longitude, double latitude, String city, String address) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.city = city;
        this.address = address;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }
}
