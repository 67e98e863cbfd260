/*
 * Stand-in for the device-cloud SDK: the scenes of a home (ThingHomeSdk.getSceneManagerInstance()).
 * getSceneCaches() is the list the last getSceneList answered with.
 */
package com.calverex.smart.home.sdk.api;

import com.calverex.smart.home.sdk.bean.scene.SceneBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.standin.Answer;
import com.calverex.smart.standin.CloudHomes;

import java.util.ArrayList;
import java.util.List;

public class ThingHomeSceneManager {
    private List<SceneBean> caches = new ArrayList<>();

    ThingHomeSceneManager() {
    }

    public void getSceneList(long homeId, IThingResultCallback<List<SceneBean>> callback) {
        Answer.value(callback, () -> {
            List<SceneBean> list = CloudHomes.scenes(homeId);
            caches = new ArrayList<>(list);
            return list;
        });
    }

    public List<SceneBean> getSceneCaches() {
        return new ArrayList<>(caches);
    }
}
