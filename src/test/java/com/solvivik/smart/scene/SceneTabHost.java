package com.solvivik.smart.scene;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calverex.smart.android.user.api.ILoginCallback;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.standin.CloudStandIn;
import com.calverex.smart.home.sdk.bean.scene.SceneBean;
import com.calverex.smart.home.sdk.bean.scene.SceneCondition;
import com.calverex.smart.home.sdk.bean.scene.SceneTask;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.solvivik.smart.home.activity.MainActivity;
import com.solvivik.smart.host.MainScreen;
import com.solvivik.smart.host.Screen;
import com.solvivik.smart.host.Session;
import com.solvivik.smart.scene.fragment.SceneFragment;
import com.solvivik.smart.tuya.manager.TuyaApiManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Test helper of the scene area: a home with a lamp and scenes made on an earlier start, and the
 * main screen's scene tab.
 */
final class SceneTabHost {

    private SceneTabHost() {
    }

    /** A home of the signed-in user (the owner), made through the device-cloud SDK. */
    static HomeBean createHome(String name) {
        return Session.home(name, 0, 0, "");
    }

    /** Signs in again with an account registered earlier (another user of the same phone). */
    static void signIn(String email, String password) {
        ThingHomeSdk.getUserInstance().loginWithEmail(Session.COUNTRY_CODE, email, password, new ILoginCallback() {
            @Override
            public void onSuccess(User user) {
            }

            @Override
            public void onError(String code, String error) {
                throw new IllegalStateException(code + ": " + error);
            }
        });
        Screen.waitFor(Duration.ofMillis(100));
    }

    /** An online lamp of the home with an on/off data point "1". */
    static DeviceBean addLamp(long homeId, String name, boolean on) {
        DeviceBean lamp = new DeviceBean();
        lamp.setName(name);
        lamp.setSwitchDp(1);
        Map<String, Object> dps = new LinkedHashMap<>();
        dps.put("1", on);
        lamp.setDps(dps);
        lamp.setIsOnline(true);
        return CloudStandIn.addDevice(homeId, lamp);
    }

    /** A tap-to-run scene (no conditions) that switches the lamp. */
    static SceneBean addTapToRun(long homeId, String name, DeviceBean lamp, boolean on) {
        SceneTask task = new SceneTask();
        task.setId("1");
        task.setActionExecutor("dpIssue");
        task.setEntityId(lamp.getDevId());
        task.setEntityName(lamp.getName());
        Map<String, Object> property = new LinkedHashMap<>();
        property.put("1", on);
        task.setExecutorProperty(property);
        Map<String, List<String>> display = new LinkedHashMap<>();
        display.put("1", new ArrayList<>(List.of("Switch", on ? "On" : "Off")));
        task.setActionDisplayNew(display);
        SceneBean scene = new SceneBean();
        scene.setName(name);
        scene.setDisplayColor("FF8A65");
        scene.setActions(new ArrayList<>(List.of(task)));
        return CloudStandIn.addScene(homeId, scene);
    }

    /** An automation (a scene with a condition) that runs another scene. */
    static SceneBean addAutomation(long homeId, String name, SceneBean runs) {
        SceneCondition condition = new SceneCondition();
        condition.setId("c1");
        condition.setEntityName("Sunset");
        SceneTask task = new SceneTask();
        task.setId("1");
        task.setActionExecutor("ruleTrigger");
        task.setEntityId(runs.getId());
        SceneBean scene = new SceneBean();
        scene.setName(name);
        scene.setDisplayColor("4FC3F7");
        scene.setConditions(new ArrayList<>(List.of(condition)));
        scene.setActions(new ArrayList<>(List.of(task)));
        return CloudStandIn.addScene(homeId, scene);
    }

    /**
     * The program's start with the user signed in and the given home chosen on an earlier start:
     * the main screen the launcher opens, then its scene tab.
     */
    static MainActivity openSceneTab(HomeBean current) throws Exception {
        TuyaApiManager.getInstance().setCurrentHome(current);
        return reopenSceneTab();
    }

    /** The scene tab again, after a new start of the app. */
    static MainActivity reopenSceneTab() throws Exception {
        MainActivity main = MainScreen.start();
        MainScreen.tapTab(main, main.getString(R.string.mf_family_tab_scene));
        return main;
    }

    /** The scene tab's page on the main screen (the main screen has views with the same ids). */
    static View page(Activity main) {
        for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SceneFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no scene tab");
    }
}
