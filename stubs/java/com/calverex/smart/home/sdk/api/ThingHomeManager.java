/*
 * Stand-in for the device-cloud SDK: the signed-in user's homes (ThingHomeSdk.getHomeManagerInstance()).
 */
package com.calverex.smart.home.sdk.api;

import com.calverex.smart.home.sdk.callback.IThingGetHomeListCallback;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.standin.Answer;
import com.calverex.smart.standin.CloudHomes;

import java.util.List;

public class ThingHomeManager {

    ThingHomeManager() {
    }

    /** The homes the user joined or is invited to (homeStatus 2 or 1). */
    public void queryHomeList(IThingGetHomeListCallback callback) {
        Answer.homes(callback, CloudHomes::homeList);
    }

    /** Creates a home owned by the signed-in user, with rooms of the given names. */
    public void createHome(String name, double lon, double lat, String geoName, List<String> rooms,
                           IThingHomeResultCallback callback) {
        Answer.home(callback, () -> CloudHomes.createHome(name, lon, lat, geoName, rooms));
    }

    public void registerThingHomeChangeListener(IThingHomeChangeListener listener) {
        CloudHomes.addHomeChangeListener(listener);
    }

    public void unRegisterThingHomeChangeListener(IThingHomeChangeListener listener) {
        CloudHomes.removeHomeChangeListener(listener);
    }
}
