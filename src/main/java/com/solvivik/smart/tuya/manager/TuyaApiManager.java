/*
 * Keeps one shared record of the selected home and a list of change observers, and passes
 * home-list and user lookups through to the home SDK. setCurrentHome stores the home in memory,
 * saves its id under "home_id" and forwards the switch to the family service found through
 * MicroServiceManager. getCurrentHomeId prefers the in-memory home and otherwise falls back to the
 * saved id. Observers are notified in the order they were added, and only when a caller invokes
 * notifyObservers.
 */
package com.solvivik.smart.tuya.manager;

import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingGetHomeListCallback;
import com.solvivik.smart.api.IApiManager;
import com.solvivik.smart.api.RequestListener;
import com.solvivik.smart.listener.OnDataChangeObserver;
import com.solvivik.smart.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class TuyaApiManager implements IApiManager<HomeBean> {
    private static final TuyaApiManager instance = new TuyaApiManager();
    private HomeBean currentHome;
    /**
     * Holds -1 until a home is set or a saved id is read back.
     */
    private long currentHomeId = -1;
    private final List<OnDataChangeObserver> observers = new ArrayList<>();

    public static TuyaApiManager getInstance() {
        return instance;
    }

    /**
     * There is no null or duplicate check, so an observer added twice is notified twice, and each
     * removeObserver call takes out only one occurrence.
     */
    public void addObserver(OnDataChangeObserver observer) {
        observers.add(observer);
    }

    public void removeObserver(OnDataChangeObserver observer) {
        if (observer == null) return;
        observers.remove(observer);
    }

    public void notifyObservers() {
        // The list is iterated directly, so onDataChanged must not add or remove observers.
        for (OnDataChangeObserver observer : observers) {
            observer.onDataChanged();
        }
    }

    public void clearObservers() {
        observers.clear();
    }

    public void setCurrentHome(HomeBean home) {
        // A null home is ignored, and the previous home and saved id stay as they were.
        if (home == null) return;
        currentHomeId = home.getHomeId();
        this.currentHome = home;
        // Saving the id lets getCurrentHomeId recover it when no HomeBean is held in memory.
        SharedPreferenceUtil.getInstance().put("home_id", currentHomeId);
        AbsBizBundleFamilyService absBizBundleFamilyService = MicroServiceManager.getInstance().findServiceByInterface(AbsBizBundleFamilyService.class.getName());
        absBizBundleFamilyService.shiftCurrentFamily(currentHomeId, home.getName());
    }

    public HomeBean getCurrentHome() {
        return currentHome;
    }

    public long getCurrentHomeId() {
        if (currentHome != null) {
            return currentHome.getHomeId();
        }
        // Caches the saved id in currentHomeId and returns -1 if none was ever saved.
        currentHomeId = SharedPreferenceUtil.getInstance().get("home_id", -1L);
        return currentHomeId;
    }

    public void queryHomeList(RequestListener listener) {
        ThingHomeSdk.getHomeManagerInstance().queryHomeList(new IThingGetHomeListCallback() {
            @Override
            public void onError(String s, String s1) {
                listener.onError(s, s1);
            }

            @Override
            public void onSuccess(List<HomeBean> homeBeans) {
                listener.onSuccess(homeBeans);
            }
        });
    }

    public User getUser() {
        return ThingHomeSdk.getUserInstance().getUser();
    }
}
