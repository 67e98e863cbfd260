/*
 * Stand-in for the device-cloud SDK: told (on the main thread) when a scene is added, deleted,
 * switched on or off, or changed.
 */
package com.calverex.smart.scene.api.service;

public interface SceneChangeCallback {
    void onAddScene(String sceneId);

    void onDeleteScene(String sceneId);

    void onDisableScene(String sceneId);

    void onEnableScene(String sceneId);

    void onUpdateScene(String sceneId);
}
