/*
 * Stand-in for the device-cloud SDK: one scene (ThingHomeSdk.newSceneInstance(sceneId)).
 */
package com.calverex.smart.home.sdk.api;

import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.standin.Answer;
import com.calverex.smart.standin.CloudHomes;

/**
 * enableScene and disableScene use their sceneId argument and ignore the instance's own id.
 */
public class ThingScene {
    private final String sceneId;

    ThingScene(String sceneId) {
        this.sceneId = sceneId;
    }

    /** Runs the scene's actions (see CloudHomes.executeScene). */
    public void executeScene(IResultCallback callback) {
        Answer.result(callback, () -> CloudHomes.executeScene(sceneId));
    }

    public void deleteScene(IResultCallback callback) {
        Answer.result(callback, () -> CloudHomes.deleteScene(sceneId));
    }

    public void enableScene(String sceneId, IResultCallback callback) {
        Answer.result(callback, () -> CloudHomes.enableScene(sceneId, true));
    }

    public void disableScene(String sceneId, IResultCallback callback) {
        Answer.result(callback, () -> CloudHomes.enableScene(sceneId, false));
    }
}
