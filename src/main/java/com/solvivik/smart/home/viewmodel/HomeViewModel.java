/*
 * Backs the main home screen. It loads the user's homes, picks a current one, fetches its detail
 * and turns its devices and groups into room lists that fragments observe through LiveData. It
 * also builds the bottom-tab menus and the room tab strip, runs scenes, handles permissions and
 * back presses, and reports user, device and push data to the app's own server through Retrofit.
 * Data flows loadHomes → loadHomeDetail → applyHome → fillDeviceList and the classify methods →
 * roomsLiveData, and every SDK home, device, group or share event leads back into loadHomes. The
 * state shared between these steps is currentHome, homeList, devicesByRoom and sharedDevices.
 * setContext must run before any step that reads activityContext.
 */
package com.solvivik.smart.home.viewmodel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.apkfuns.logutils.LogUtils;
import com.lxj.xpopup.XPopup;
import com.calverex.smart.activator.plug.mesosphere.ThingDeviceActivatorManager;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.api.IThingHomeChangeListener;
import com.calverex.smart.home.sdk.api.IThingHomeDeviceStatusListener;
import com.calverex.smart.home.sdk.api.IThingHomeStatusListener;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.bean.MemberBean;
import com.calverex.smart.home.sdk.bean.RoomBean;
import com.calverex.smart.home.sdk.bean.WeatherBean;
import com.calverex.smart.home.sdk.bean.scene.SceneBean;
import com.calverex.smart.home.sdk.callback.IThingGetMemberListCallback;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.scene.business.api.IThingSceneBusinessService;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import com.calverex.smart.sdk.enums.TempUnitEnum;
import com.solvivik.smart.api.RequestListener;
import com.solvivik.smart.apibean.DashVo;
import com.solvivik.smart.apibean.DeviceVo;
import com.solvivik.smart.apibean.UserInfoVo;
import com.solvivik.smart.base.BaseApplication;
import com.solvivik.smart.base.BaseStringResponseCallback;
import com.solvivik.smart.base.BaseViewModel;
import com.solvivik.smart.base.BaseViewPagerAdapter;
import com.solvivik.smart.bean.AppMenuBean;
import com.solvivik.smart.bean.BaseResponse;
import com.solvivik.smart.bean.HomeBannerBean;
import com.solvivik.smart.bean.MyFeUserInfoBean;
import com.solvivik.smart.bean.UserBean;
import com.solvivik.smart.bean.WeatherDataBean;
import com.solvivik.smart.common.AppManager;
import com.solvivik.smart.common.Constant;
import com.solvivik.smart.common.Constants;
import com.solvivik.smart.device.activity.DeviceManagerActivity;
import com.solvivik.smart.home.R;
import com.solvivik.smart.home.device.fragment.DeviceFragment;
import com.solvivik.smart.home.fragment.HomeFragment;
import com.solvivik.smart.homemanager.activity.HomeSettingActivity;
import com.solvivik.smart.homemanager.activity.RoomManageActivity;
import com.solvivik.smart.listener.DialogOnListener;
import com.solvivik.smart.manager.TabController;
import com.solvivik.smart.scene.activity.CreateSceneActivity;
import com.solvivik.smart.scene.view.ExecuteSceneDialog;
import com.solvivik.smart.tuya.bean.BaseDeviceBean;
import com.solvivik.smart.tuya.bean.BaseRoomBean;
import com.solvivik.smart.tuya.manager.TuyaApiManager;
import com.solvivik.smart.tuya.utils.DeviceUtils;
import com.solvivik.smart.utils.AppUtil;
import com.solvivik.smart.utils.DialogUtil;
import com.solvivik.smart.utils.DpUtils;
import com.solvivik.smart.utils.LgUtil;
import com.solvivik.smart.utils.RetrofitUtil;
import com.solvivik.smart.utils.SharedPreferenceUtil;
import com.solvivik.smart.utils.StringUtil;
import com.solvivik.smart.utils.SystemUtil;
import com.solvivik.smart.view.ChangeSizePagerTitleView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.jetbrains.annotations.NotNull;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeViewModel extends BaseViewModel implements IThingHomeStatusListener, IThingHomeChangeListener, IThingHomeDeviceStatusListener {
    /**
     * Shared singleton that holds the selected home. switchHome, loadHomes, createDefaultHome and
     * loadLocalHome hand it a home, and loadHomes, loadStickyScenes and loadLocalHome read
     * getCurrentHomeId() from it.
     */
    private final TuyaApiManager tuyaApiManager;
    private Context activityContext;
    /**
     * The home this object is registered on as a status listener. loadHomes unregisters from it
     * before replacing it, and registerListeners registers on the new one, so only one home's
     * events arrive at a time.
     */
    private HomeBean currentHome;
    /**
     * Posted by applyHome, and also by loadLocalHome. onDeviceRemoved reads the last value to find
     * the removed device's product id.
     */
    private MutableLiveData<HomeBean> homeLiveData = new MutableLiveData<>();
    /**
     * Set by setDisplayType. The same value is also stored as "display_type", which is where
     * showDisplayMenu reads it from.
     */
    private MutableLiveData<Integer> displayTypeLiveData = new MutableLiveData<>();

    /**
     * The first entry is the "all devices" room with id -1 (from applyHome) or a single empty
     * default room (from setDefaultRooms). Both writers use setValue, so they must run on the main
     * thread.
     */
    private MutableLiveData<List<BaseRoomBean>> roomsLiveData = new MutableLiveData<>();
    private MutableLiveData<List<WeatherDataBean>> weatherDataLiveData = new MutableLiveData<>();
    private MutableLiveData<WeatherBean> weatherLiveData = new MutableLiveData<>();
    /**
     * False when the loaded home has no geo name; loadHomeDetail publishes that at most once per
     * home unless isFirstLoad is set. True when it has one.
     */
    private MutableLiveData<Boolean> hasGeoLiveData = new MutableLiveData<>();
    /**
     * Every failed or empty response posts 0, so the observed count never keeps a stale value
     * after a failed fetch.
     */
    private MutableLiveData<Integer> unreadCountLiveData = new MutableLiveData<>();
    /**
     * Replaced wholesale by createPagerAdapter; empty until then.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Room id → devices and groups that the SDK places in that room, filled by classifyDevices and
     * classifyGroups. loadHomeDetail and loadLocalHome clear it before each applyHome; without
     * that, every reload would append the same devices to the room lists again.
     */
    private Map<Long, List<BaseDeviceBean>> devicesByRoom = new HashMap<>();
    /**
     * Holds only homes whose status is 2. It is rebuilt on each successful query and stays empty
     * when the query returns nothing.
     */
    private List<HomeBean> homeList = new ArrayList<>();
    /**
     * Cache of room id → DeviceFragment, so that a reload reuses the same fragment for a room
     * instead of creating a new page. buildRoomFragments drops ids that no longer exist.
     */
    private Map<Long, Fragment> roomFragments = new HashMap<>();
    /**
     * Position of the home_page/sq_home tab among the menus kept by filterMenus. handleTabClick
     * compares the tapped position with it.
     */
    private int homeTabIndex = 0;
    /**
     * Stays 2 unless filterMenus keeps a customer_service menu, in which case it becomes that
     * menu's position.
     */
    private int customerServiceIndex = 2;
    /**
     * Lets loadHomeDetail publish the missing-geo state again even after the per-home flag was
     * cleared. onHomeSelected sets it back to true on each home switch.
     */
    private boolean isFirstLoad = true;
    /**
     * Starts at 0, so the first back press is always more than 1000 ms after it and shows the
     * hint.
     */
    private long lastBackPressTime;
    /**
     * Starts at 0. It holds the id from the last home change event.
     */
    private long lastHomeId;
    /**
     * The type passed to the latest loadHomes call. A value of 1 skips the device upload in
     * applyHome and the weather load in loadHomeDetail. Because it is a field, the value from the
     * most recent call applies to any callback still pending.
     */
    private int loadType;
    private int pageMode;
    /**
     * Null until loadMenus or setMenuList runs. isHomeTab and createPagerAdapter index into it, so
     * tab positions refer to this filtered, sorted list.
     */
    public List<AppMenuBean> menuList;
    /**
     * The shared list from the last onSharedDeviceList or applied home. syncSharedDeviceCount compares each loaded
     * home against it.
     */
    List<DeviceBean> sharedDevices;
    /**
     * Bound to the looper of the thread that builds the ViewModel. Any sent message triggers
     * loadHomes(0). The Runnable that onDeviceRemoved posts runs on its own rather than through
     * handleMessage. onCleared drops anything still pending.
     */
    Handler refreshHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            loadHomes(0);
        }
    };


    /**
     * Nothing is loaded here. The owner must call setContext, loadMenus and loadHomes.
     */
    public HomeViewModel(@NonNull Application application) {
        super(application);
        this.tuyaApiManager = TuyaApiManager.getInstance();

    }

    /**
     * The value is persisted before it is published, so a showDisplayMenu opened from an observer
     * already reads the new mode. setValue requires the main thread.
     */
    public void setDisplayType(int type) {
        SharedPreferenceUtil.getInstance().put("display_type", type);
        displayTypeLiveData.setValue(type);
    }

    public MutableLiveData<Integer> getDisplayTypeLiveData() {
        return displayTypeLiveData;
    }

    // ===== 家庭/房间 =====
    public void switchHome(HomeBean home) {
        tuyaApiManager.setCurrentHome(home);
        loadHomes(0);
    }

    public MutableLiveData<HomeBean> getHomeLiveData() {
        return homeLiveData;
    }

    public List<AppMenuBean> getMenuList() {
        return menuList;
    }

    public MutableLiveData<List<WeatherDataBean>> getWeatherDataLiveData() {
        return weatherDataLiveData;
    }

    public MutableLiveData<Boolean> getHasGeoLiveData() {
        return hasGeoLiveData;
    }

    public MutableLiveData<List<BaseRoomBean>> getRoomsLiveData() {
        return roomsLiveData;
    }

    /**
     * Returns one DeviceFragment per room in the same order as rooms, reusing the cached fragment
     * for a known room id and calling setRoom so that it gets the new device list. Example: cache
     * {-1, 10, 20} and rooms [-1, 10, 30] give fragments for -1 and 10 (reused) and 30 (new), and
     * entry 20 is dropped from the cache.
     */
    public List<Fragment> buildRoomFragments(List<BaseRoomBean> rooms) {
        List<Fragment> roomFragmentList = new ArrayList<>();
        for (BaseRoomBean room : rooms) {
            DeviceFragment deviceFragment;
            if (roomFragments.containsKey(room.getRoomId())) {
                deviceFragment = (DeviceFragment) roomFragments.get(room.getRoomId());
            } else {
                deviceFragment = new DeviceFragment();
                roomFragments.put(room.getRoomId(), deviceFragment);
            }
            deviceFragment.setRoom(room);
            roomFragmentList.add(deviceFragment);
        }
        // Prunes cached rooms that are not in the new list. It goes through the iterator's remove,
        // because removing from the map directly while iterating its entry set would throw
        // ConcurrentModificationException.
        for (Iterator<Map.Entry<Long, Fragment>> it = roomFragments.entrySet().iterator(); it.hasNext(); ) {
            Long roomKey = it.next().getKey();
            boolean found = false;
            for (int i = 0; i < rooms.size(); i++) {
                if (roomKey.longValue() == rooms.get(i).getRoomId()) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                it.remove();
            }
        }
        return roomFragmentList;
    }

    /**
     * 创建房间标签导航
     */
    public CommonNavigator createRoomNavigator(ViewPager viewPager, List<BaseRoomBean> rooms) {
        CommonNavigator navigator = new CommonNavigator(viewPager.getContext());
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return rooms.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineWidth(DpUtils.dp2px(12.0F));
                indicator.setPadding(0, 0, 0, DpUtils.dp2px(4.0F));
                int v = Constants.versionCode;
                // Builds with versionCode 5 or 9 use c_A0D9F6 for the indicator line, and every
                // other build uses home_tab_selected_color.
                if (v != 5 && v != 9) {
                    indicator.setColors(HomeViewModel.this.getColor(R.color.home_tab_selected_color));
                } else {
                    indicator.setColors(HomeViewModel.this.getColor(R.color.c_A0D9F6));
                }
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ChangeSizePagerTitleView titleView = new ChangeSizePagerTitleView(context);
                titleView.setNormalColor(HomeViewModel.this.getColor(R.color.home_tab_unselected_text_color));
                // Only versionCode 11 uses c_EC6C1D for the selected title; the size grows from 15
                // to 16 when selected.
                if (Constants.versionCode == 11) {
                    titleView.setSelectedColor(HomeViewModel.this.getColor(R.color.c_EC6C1D));
                } else {
                    titleView.setSelectedColor(HomeViewModel.this.getColor(R.color.home_tab_selected_text_color));
                }
                titleView.setText(((BaseRoomBean) rooms.get(index)).getName());
                titleView.setNormalTextSize(15);
                titleView.setSelectedSize(16.0F);
                // The listener captures index, so tapping a title jumps straight to that room's
                // page.
                titleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return titleView;
            }
        });
        return navigator;
    }

    // ===== 粘性场景 =====
    public void loadStickyScenes() {
        long roomId = TuyaApiManager.getInstance().getCurrentHomeId();
        ThingHomeSdk.getSceneManagerInstance().getSceneList(roomId, new IThingResultCallback<List<SceneBean>>() {
            @Override
            public void onSuccess(List<SceneBean> result) {
                ArrayList<SceneBean> stickyList = new ArrayList<>();
                for (SceneBean scene : result) {
                    // Keeps only scenes that are pinned on top and have no conditions. Example: a
                    // pinned scene with a schedule condition is left out.
                    if (scene.isStickyOnTop() && scene.getConditions() == null) {
                        stickyList.add(scene);
                    }
                }
                stickySceneLiveData.postValue(stickyList);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                // An error posts an empty list rather than nothing, so observers always receive a
                // value and can hide the sticky row.
                stickySceneLiveData.postValue(new ArrayList<>());
            }
        });
    }

    public MutableLiveData<List<SceneBean>> getStickySceneLiveData() {
        return stickySceneLiveData;
    }

    private MutableLiveData<List<SceneBean>> stickySceneLiveData = new MutableLiveData<>();

    // ===== 未读消息数 =====
    public MutableLiveData<Integer> getUnreadCountLiveData() {
        return unreadCountLiveData;
    }

    /**
     * Starts two independent SDK requests that may finish in either order: the weather for the
     * home's lat/lon, and up to 10 dashboard entries for gid with the stored temperature unit
     * (default Celsius). An empty result leaves the matching LiveData unchanged, and errors are
     * only logged.
     */
    public void loadWeatherAndDashboard(HomeBean home) {
        Map<String, Object> weatherParams = new HashMap<>(2);
        weatherParams.put("lat", home.getLat());
        weatherParams.put("lon", home.getLon());
        ThingHomeSdk.getRequestInstance().requestWithApiName("tuya.p.weather.city.aggregate", "2.0", weatherParams, String.class, new IThingDataCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LgUtil.logInfo(result);
                if (!TextUtils.isEmpty(result)) {
                    WeatherBean weatherBean = JSON.parseObject(result, WeatherBean.class);
                    weatherLiveData.postValue(weatherBean);
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                LogUtils.e("onResponseException" + errorMessage);
            }
        });
        Map<String, Object> dashboardParams = new HashMap<>(3);
        dashboardParams.put("gid", home.getHomeId());
        dashboardParams.put("limit", 10);
        Map<String, Object> cloudSettingMap = new HashMap<>(1);
        // The unit comes from the "unit" preference, read as an int, with TempUnitEnum.Celsius's
        // type as the default.
        cloudSettingMap.put("tempUnit", SharedPreferenceUtil.getInstance().get("unit", TempUnitEnum.Celsius.getType()).intValue());
        dashboardParams.put("options", cloudSettingMap);
        LgUtil.logInfo(ThingHomeSdk.getUserInstance().getUser());
        ThingHomeSdk.getRequestInstance().requestWithApiName("tuya.m.location.dashboard.list", "2.0", dashboardParams, String.class, new IThingDataCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LgUtil.logInfo(result);
                if (!TextUtils.isEmpty(result)) {
                    List<WeatherDataBean> items = JSON.parseArray(result, WeatherDataBean.class);
                    weatherDataLiveData.postValue(items);
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                LogUtils.e("onResponseException" + errorMessage);
            }
        });
    }

    public MutableLiveData<WeatherBean> getWeatherLiveData() {
        return weatherLiveData;
    }

    /**
     * Returns false only when no true "auth_<versionName>" flag is stored and versionCode is 6 or
     * 7; every other case returns true. Example: with version "2.1", no "auth_2.1" entry and
     * versionCode 7 the result is false; the same with versionCode 3 gives true.
     */
    public boolean checkAuthRequired(Context context) {
        String versionName = AppUtil.getAppVersion(context);
        boolean hasAuth = SharedPreferenceUtil.getInstance().get("auth_" + versionName, Boolean.FALSE);
        if (!hasAuth) {
            int v = Constants.versionCode;
            if (v == 7 || v == 6) {
                return false;
            }
        }
        return true;
    }

    /**
     * Non-admins get the cannot-operate dialog for any tab. For an admin, the position equal to
     * homeTabIndex starts device activation (through the permission flow), and any other position
     * opens CreateSceneActivity.
     */
    public void handleTabClick(int position, Activity activity) {
        if (!isHomeAdmin()) {
            showCannotOperateDialog(activity);
            return;
        }
        if (position == homeTabIndex) {
            if (hasPermissions(activity)) {
                ThingDeviceActivatorManager.INSTANCE.startDeviceActiveAction(activity);
            } else {
                // The dialog explains the request first; activation starts from here only when
                // every permission for the SDK level is already granted. Otherwise EasyPermissions
                // requests them with code 124, and the activity's permission result has to carry
                // on from there. Cancel does nothing.
                DialogUtil.showConfirmDialogWithButtons(activity, "", getString(R.string.xq_main_get_permission_tips), getString(R.string.cancel), getString(R.string.Confirm), new DialogOnListener() {
                    @Override
                    public void onConfirm() {
                        // The permission sets differ by SDK level: 33 and up ask for
                        // READ_MEDIA_IMAGES, 31–32 for external storage read/write, and both add
                        // the three Bluetooth permissions. Below 31 only location, camera and
                        // storage are needed.
                        if (Build.VERSION.SDK_INT >= 33) {
                            if (!EasyPermissions.hasPermissions(activity.getApplicationContext(), "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_ADVERTISE", "android.permission.BLUETOOTH_CONNECT", "android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES")) {
                                EasyPermissions.requestPermissions(activity, getString(R.string.mf_user_request_location), 124, "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_ADVERTISE", "android.permission.BLUETOOTH_CONNECT", "android.permission.READ_MEDIA_IMAGES", "android.permission.CAMERA");
                            } else {
                                ThingDeviceActivatorManager.INSTANCE.startDeviceActiveAction(activity);
                            }
                        } else if (Build.VERSION.SDK_INT >= 31) {
                            if (!EasyPermissions.hasPermissions(activity.getApplicationContext(), "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_ADVERTISE", "android.permission.BLUETOOTH_CONNECT", "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")) {
                                EasyPermissions.requestPermissions(activity, getString(R.string.mf_user_request_location), 124, "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_ADVERTISE", "android.permission.BLUETOOTH_CONNECT", "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
                            } else {
                                ThingDeviceActivatorManager.INSTANCE.startDeviceActiveAction(activity);
                            }
                        } else {
                            if (!EasyPermissions.hasPermissions(activity.getApplicationContext(), "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")) {
                                EasyPermissions.requestPermissions(activity, getString(R.string.mf_user_request_location), 124, "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
                            } else {
                                ThingDeviceActivatorManager.INSTANCE.startDeviceActiveAction(activity);
                            }
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        } else {
            Intent intent = new Intent(activity, CreateSceneActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * 检查权限后开始添加设备
     */
    public void startAddDevice(Activity activity) {
        if (hasPermissions(activity)) {
            ThingDeviceActivatorManager.INSTANCE.startDeviceActiveAction(activity);
        } else {
            DialogUtil.showConfirmDialogWithButtons(activity, "", getString(R.string.xq_main_get_permission_tips), getString(R.string.cancel), getString(R.string.Confirm), new DialogOnListener() {
                @Override
                public void onConfirm() {
                    // The SDK thresholds and permission lists match handleTabClick exactly, so a
                    // change to one list should be made in both places.
                    if (Build.VERSION.SDK_INT >= 33) {
                        if (!EasyPermissions.hasPermissions(activity.getApplicationContext(), "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_ADVERTISE", "android.permission.BLUETOOTH_CONNECT", "android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES")) {
                            EasyPermissions.requestPermissions(activity, getString(R.string.mf_user_request_location), 124, "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_ADVERTISE", "android.permission.BLUETOOTH_CONNECT", "android.permission.READ_MEDIA_IMAGES", "android.permission.CAMERA");
                        } else {
                            ThingDeviceActivatorManager.INSTANCE.startDeviceActiveAction(activity);
                        }
                    } else if (Build.VERSION.SDK_INT >= 31) {
                        if (!EasyPermissions.hasPermissions(activity.getApplicationContext(), "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_ADVERTISE", "android.permission.BLUETOOTH_CONNECT", "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")) {
                            EasyPermissions.requestPermissions(activity, getString(R.string.mf_user_request_location), 124, "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_ADVERTISE", "android.permission.BLUETOOTH_CONNECT", "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
                        } else {
                            ThingDeviceActivatorManager.INSTANCE.startDeviceActiveAction(activity);
                        }
                    } else {
                        if (!EasyPermissions.hasPermissions(activity.getApplicationContext(), "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")) {
                            EasyPermissions.requestPermissions(activity, getString(R.string.mf_user_request_location), 124, "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
                        } else {
                            ThingDeviceActivatorManager.INSTANCE.startDeviceActiveAction(activity);
                        }
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    /**
     * A second back press within 1000 ms exits the app. A slower press shows the hint and restarts
     * the window. Key repeats from holding the button are ignored. Every back key returns true, so
     * the caller should treat it as consumed. activityContext must already be set.
     */
    public boolean onBackPressed(int keyCode, KeyEvent event, Activity activity) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Example: a press at 5000 ms after one at 4300 ms (700 < 1000) exits. A press at 6200
            // ms after one at 5000 ms (1200 ms) shows the hint and sets lastBackPressTime to 6200.
            if (System.currentTimeMillis() - lastBackPressTime < 1000) {
                AppManager.getInstance().exitApp();
            } else {
                showToast(activityContext.getResources().getString(R.string.action_tips_exit_hint));
                lastBackPressTime = System.currentTimeMillis();
            }
            return true;
        }
        return false;
    }

    /**
     * The check uses activityContext, but the request goes through the activity with the caller's request
     * code. It asks only for coarse and fine location. Returns false while permissions are
     * missing, so the caller waits for the permission result.
     */
    public boolean checkLocationPermission(Activity activity, int requestCode) {
        // The check runs against activityContext, which setContext must have set, and not against
        // the passed activity.
        boolean granted = hasPermissions(activityContext);
        if (!granted) {
            EasyPermissions.requestPermissions(activity, activity.getString(R.string.mf_user_request_location), requestCode, "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
            return false;
        }
        return true;
    }

    /**
     * Called from fetchUserInfo with the uuid stored in Constants.pendingDeviceId. A network
     * failure, a null body or null data all post 0.
     */
    public void fetchUnreadCount(String deviceId) {
        RetrofitUtil.getApiService().getUnreadMessageCount(deviceId).enqueue(new Callback<BaseResponse<Integer>>() {
            @Override
            public void onFailure(@NotNull Call<BaseResponse<Integer>> call, @NotNull Throwable t) {
                LogUtils.e(t.getMessage());
                unreadCountLiveData.postValue(0);
            }

            @Override
            public void onResponse(@NotNull Call<BaseResponse<Integer>> call, @NotNull Response<BaseResponse<Integer>> response) {
                if (response.body() == null) {
                    LogUtils.e(response.message());
                    unreadCountLiveData.postValue(0);
                } else if (response.body().getData() != null) {
                    unreadCountLiveData.postValue(response.body().getData());
                } else {
                    LogUtils.e(response.body().getMsg());
                    unreadCountLiveData.postValue(0);
                }
            }
        });
    }

    /**
     * Passes the number of status-2 homes under Constant.type and getHomeId() as "home_id".
     * Non-admins only see the cannot-operate dialog.
     */
    public void openHomeSetting(AppCompatActivity activity) {
        if (!isHomeAdmin()) {
            showCannotOperateDialog(activity);
        } else {
            int households = getHomeList().size();
            Intent intent = new Intent(activity, HomeSettingActivity.class);
            intent.putExtra(Constant.type, households);
            intent.putExtra("home_id", getHomeId());
            activity.startActivity(intent);
        }
    }

    /**
     * activityContext supplies the strings in onBackPressed, showHomeSwitchMenu, fillDeviceList,
     * applyHome and setDefaultRooms. It must be set before any of these run.
     */
    public void setContext(Context context) {
        this.activityContext = context;
    }

    /**
     * Uploads the home's own device list (not the shared list) tagged with the user uid and home
     * id. The response is only logged, so a failed sync is neither retried nor surfaced.
     */
    public void syncUserDevices(String userUid, HomeBean homeBean) {
        DeviceVo[] deviceVos = buildDeviceVos(homeBean);
        RetrofitUtil.getApiService().syncDevices(userUid, String.valueOf(homeBean.getHomeId()), deviceVos)
                .enqueue(new Callback<BaseResponse<String>>() {
                    @Override
                    public void onFailure(Call<BaseResponse<String>> call, Throwable t) {
                        LogUtils.e(t.getMessage());
                    }

                    @Override
                    public void onResponse(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                        if (response.body() == null) {
                            LogUtils.e(response.message());
                        } else if (response.body().getData() == null) {
                            LogUtils.e(response.body().getMsg());
                        } else {
                            LogUtils.w("tag", "同步用户设备信息:" + response.body().getData());
                        }
                    }
                });
    }


    /**
     * 从缓存读取菜单配置并应用
     */
    public void loadMenus(Context context) {
        String menuJson = (String) SharedPreferenceUtil.getInstance().get(Constant.menuData, "");
        List<AppMenuBean> menuBeans = JSON.parseArray(menuJson, AppMenuBean.class);
        if (menuBeans != null && !menuBeans.isEmpty()) {
            applyMenus(menuBeans);
        } else {
            applyMenus(AppUtil.loadMenus(context));
        }
    }

    public void setMenuList(List<AppMenuBean> menuBeans) {
        this.menuList = menuBeans;
    }

    /**
     * 判断某个 Tab 位置是否为首页 Tab
     */
    public boolean isHomeTab(int position) {
        if (menuList != null && !menuList.isEmpty()) {
            return ((AppMenuBean) menuList.get(position)).getMenuCode().equals("home_page");
        }
        return false;
    }

    /**
     * 同步用户信息到服务端，成功后获取用户信息
     */
    public void syncUserInfo(Context context) {
        try {
            UserBean userBean = JSON.parseObject((String) SharedPreferenceUtil.getInstance().get(Constant.registerUserBean, ""), UserBean.class);
            if (userBean == null) {
                userBean = createUserBean("US");
            }
            applyTuyaNickName(userBean);
            UserInfoVo userInfoVo = new UserInfoVo();
            // A mobile that passes isValidMobile loses its first two characters for userName.
            // Otherwise it is sent as is. The email field always receives the mobile value.
            if (StringUtil.isValidMobile(userBean.getMobile())) {
                userInfoVo.setUserName(userBean.getMobile().substring(2));
            } else {
                userInfoVo.setUserName(userBean.getMobile());
            }
            userInfoVo.setEmail(userBean.getMobile());
            User user = getUser();
            userInfoVo.setNickname(!TextUtils.isEmpty(user.getNickName()) ? user.getNickName()
                    : !TextUtils.isEmpty(user.getEmail()) ? user.getEmail() : user.getUsername());
            userInfoVo.setGender(userBean.getSex());
            userInfoVo.setBirthday(userBean.getBirthday());
            userInfoVo.setUserId(userBean.getTyUid());
            userInfoVo.setRegionCode(userBean.getRegionCode());
            userInfoVo.setIotPlatform("tuya");
            userInfoVo.setAppVersion(SystemUtil.getAppVersion(context));
            userInfoVo.setOsVersion(SystemUtil.getOsVersion());
            userInfoVo.setCountry(AppUtil.getUserCountry());
            userInfoVo.setTimezoneId(userBean.getTimezoneId());
            userInfoVo.setOsName(SystemUtil.getOsName());
            userInfoVo.setModel(SystemUtil.getModel());
            RetrofitUtil.getApiService().syncUserInfo(userInfoVo).enqueue(new BaseStringResponseCallback<>(new RequestListener<String>() {
                @Override
                public void onSuccess(String result) {
                    LogUtils.e("用户数据同步：" + result);
                    fetchUserInfo(context);
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    LogUtils.e("用户数据同步：" + errorMsg);
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 从 API 获取用户信息
     */
    public void fetchUserInfo(Context context) {
        User user = ThingHomeSdk.getUserInstance().getUser();
        String userUid = (user != null) ? user.getUid() : (String) SharedPreferenceUtil.getInstance().get(Constant.uid, "");
        RetrofitUtil.getApiService().getUserInfo(userUid)
                .enqueue(new Callback<BaseResponse<MyFeUserInfoBean>>() {
                    @Override
                    public void onFailure(@NotNull Call<BaseResponse<MyFeUserInfoBean>> call, @NotNull Throwable t) {
                        LogUtils.e(t.getMessage());
                    }

                    @Override
                    public void onResponse(@NotNull Call<BaseResponse<MyFeUserInfoBean>> call, @NotNull Response<BaseResponse<MyFeUserInfoBean>> response) {
                        if (response.body() == null) {
                            LogUtils.e(response.message());
                            return;
                        }
                        if (response.body().getData() == null) {
                            LogUtils.e(response.body().getMsg());
                            return;
                        }
                        MyFeUserInfoBean data = response.body().getData();
                        if (TextUtils.isEmpty(data.getEmail()) && TextUtils.isEmpty(data.getUuid())) {
                            return;
                        }
                        Constants.pendingDeviceId = data.getUuid();
                        SharedPreferenceUtil.getInstance().put("uuid", data.getUuid());
                        // The same two-character trim as in syncUserInfo, with a length check
                        // added. Example: a valid six-character userName keeps its last four
                        // characters.
                        if (StringUtil.isValidMobile(data.getUserName()) && data.getUserName().length() > 2) {
                            Constants.cachedDeviceName = data.getUserName().substring(2);
                        } else {
                            Constants.cachedDeviceName = data.getUserName();
                        }
                        fetchUnreadCount(Constants.pendingDeviceId);
                        loadPopupInfo(context, 1);
                    }
                });
    }

    /**
     * 弹出显示方式选择菜单（列表/网格）
     */
    public void showDisplayMenu(Activity activity, View anchor) {
        int displayType = SharedPreferenceUtil.getInstance().get("display_type", 1).intValue();
        String[] labels;
        int[] icons;
        if (displayType == 1) {
            labels = new String[]{getString(R.string.mf_family_list_view), getString(R.string.homepage_device_management_title), getString(R.string.room_manage)};
            icons = new int[]{R.drawable.icon_list_display, R.drawable.icon_device_manager, R.drawable.icon_room_manager};
        } else {
            labels = new String[]{getString(R.string.mf_family_gird_view), getString(R.string.homepage_device_management_title), getString(R.string.room_manage)};
            icons = new int[]{R.drawable.icon_grid_display, R.drawable.icon_device_manager, R.drawable.icon_room_manager};
        }
        XPopup.Builder builder = new XPopup.Builder(activity);
        builder.atView(anchor);
        builder.asAttachList(labels, icons, (position, text) -> {
            onDisplayMenuClick(displayType, activity, position, text);
        }).show();
    }

    /**
     * 弹出家庭切换菜单，最后一项为家庭管理
     */
    public void showHomeSwitchMenu(Activity activity, View anchor, Fragment fragment) {
        List<HomeBean> homes = getHomeList();
        List<String> names = new ArrayList<>();
        int[] icons = new int[homes.size() + 1];
        int index = 0;
        int selectedIndex = 0;
        for (HomeBean home : homes) {
            names.add(home.getName());
            icons[index] = getHomeId() == home.getHomeId() ? R.drawable.icon_home_selected : 0;
            if (getHomeId() == home.getHomeId()) {
                selectedIndex = index;
            }
            index++;
        }
        names.add(activityContext.getResources().getString(R.string.family_manage));
        icons[index] = R.drawable.icon_list_setting;
        XPopup.Builder builder = new XPopup.Builder(activity);
        builder.maxHeight(DpUtils.dp2px(300.0F));
        builder.maxWidth(DpUtils.dp2px(200.0F));
        builder.atView(anchor);
        builder.asAttachCheckList(names.toArray(new String[0]), icons,
                (position, text) -> onHomeSelected(names, homes, anchor, fragment, position, text), selectedIndex).show();
    }

    /**
     * 打开天气页面（检查管理员权限）
     */
    public void openWeather(Activity activity) {
        if (!isHomeAdmin()) {
            showCannotOperateDialog(activity);
        } else {
            ARouter.getInstance().build("/home/Weather").navigation();
        }
    }

    /**
     * 编辑场景（转发到 Thing SceneBusinessService）
     */
    public void editScene(SceneBean scene, Activity activity) {
        if (!isHomeAdmin()) {
            showCannotOperateDialog(activity);
            return;
        }
        IThingSceneBusinessService sceneService = (IThingSceneBusinessService) MicroContext.findServiceByInterface(IThingSceneBusinessService.class.getName());
        if (sceneService != null) {
            sceneService.editScene(activity, getHomeId(), scene, 1000);
        }
    }

    /**
     * 执行场景
     */
    private void executeScene(Activity activity, SceneBean bean) {
        ThingHomeSdk.newSceneInstance(bean.getId()).executeScene(new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                showToast(error);
            }

            @Override
            public void onSuccess() {
                showToast(activity.getString(com.solvivik.smart.scene.R.string.mf_scene_successful_implementation));
            }
        });
    }

    /**
     * 场景点击分发逻辑
     */
    public void runScene(Activity activity, SceneBean scene) {
        if (scene.getActions() == null || !scene.isEnabled()) {
            editScene(scene, activity);
        } else {
            ExecuteSceneDialog dialog = new ExecuteSceneDialog(activity);
            dialog.showScene(scene);
            dialog.setOnConfirmListener(() -> {
                executeScene(activity, scene);
            });
        }
    }

    /**
     * 加载首页轮播图
     */
    public void loadBanners() {
        RetrofitUtil.getApiService().getHomeBanners()
                .enqueue(new Callback<BaseResponse<List<HomeBannerBean>>>() {
                    @Override
                    public void onFailure(Call<BaseResponse<List<HomeBannerBean>>> call, Throwable t) {
                        LogUtils.e(t.getMessage());
                    }

                    @Override
                    public void onResponse(Call<BaseResponse<List<HomeBannerBean>>> call, Response<BaseResponse<List<HomeBannerBean>>> response) {
                        if (response.body() == null) {
                            LogUtils.e(response.message());
                        } else if (response.body().getData() == null) {
                            LogUtils.e(response.body().getMsg());
                            bannerLiveData.postValue(new ArrayList<>());
                        } else {
                            bannerLiveData.postValue(response.body().getData());
                        }
                    }
                });
    }

    public MutableLiveData<List<HomeBannerBean>> getBannerLiveData() {
        return bannerLiveData;
    }

    private MutableLiveData<List<HomeBannerBean>> bannerLiveData = new MutableLiveData<>();

    /**
     * 上报设备绑定/解绑数量
     */
    public void reportDeviceNumber(String attributeId, String type) {
        DashVo dashVo = new DashVo();
        dashVo.setAttributeId(attributeId);
        dashVo.setNumber(1L);
        dashVo.setType(type);
        RetrofitUtil.getApiService().postDashData(dashVo)
                .enqueue(new Callback<BaseResponse<String>>() {
                    @Override
                    public void onFailure(@NotNull Call<BaseResponse<String>> call, @NotNull Throwable t) {
                        LogUtils.e(t.getMessage());
                    }

                    @Override
                    public void onResponse(@NotNull Call<BaseResponse<String>> call, @NotNull Response<BaseResponse<String>> response) {
                        if (response.body() == null) {
                            LogUtils.e(response.message());
                        } else if (response.body().getData() == null) {
                            LogUtils.e(response.body().getMsg());
                        } else {
                            LogUtils.w("tag", response.body().getData());
                        }
                    }
                });
    }

    public int getHomeTabIndex() {
        return homeTabIndex;
    }

    /**
     * Index 0 flips the display type between 1 and 0. Indexes 1 and 2 open device and room
     * management for admins only.
     */
    private void onDisplayMenuClick(int currentDisplayType, Activity activity, int index, String text) {
        if (index == 0) {
            if (currentDisplayType == 1) {
                setDisplayType(0);
            } else {
                setDisplayType(1);
            }
        } else if (index == 2) {
            if (!isHomeAdmin()) {
                showCannotOperateDialog(activity);
            } else {
                Intent intent = new Intent(activity, RoomManageActivity.class);
                activity.startActivity(intent);
            }
        } else if (index == 1) {
            if (!isHomeAdmin()) {
                showCannotOperateDialog(activity);
            } else {
                Intent intent = new Intent(activity, DeviceManagerActivity.class);
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Sorts rawMenus in place by ascending sort value, then filters. Example: sorts 3, 1, 2 become
     * 1, 2, 3. When nothing survives, the bundled menus are loaded instead. The second filterMenus
     * call over the kept list keeps the same menus and sets homeTabIndex and customerServiceIndex
     * to the same positions.
     */
    private void applyMenus(List<AppMenuBean> rawMenus) {
        Collections.sort(rawMenus, (left, right) -> left.getSort() - right.getSort());
        List<AppMenuBean> menus = filterMenus(rawMenus);
        LgUtil.logInfo(menus);
        if (menus.size() == 0) {
            menus = AppUtil.loadMenus(BaseApplication.getInstance());
        }
        menus = filterMenus(menus);
        LgUtil.logInfo(menus);
        setMenuList(menus);
    }

    /**
     * Every event reloads. lastHomeId is updated either way.
     */
    private void onHomeChanged(long homeId) {
        loadHomes(0);
        lastHomeId = homeId;
    }

    /**
     * A null home gives an empty array. Only getDeviceList is uploaded. productName and
     * categoryName both take getDeviceCategory, and an activation time of 0 is sent as "".
     */
    private DeviceVo[] buildDeviceVos(HomeBean homeBean) {
        List<DeviceVo> deviceVos = new ArrayList<>();
        if (homeBean == null) {
            return new DeviceVo[deviceVos.size()];
        }
        for (DeviceBean deviceBean : homeBean.getDeviceList()) {
            DeviceVo deviceVo = new DeviceVo();
            deviceVo.setDevId(deviceBean.getDevId());
            deviceVo.setDevName(deviceBean.getName());
            deviceVo.setProductKey(deviceBean.getProductId());
            deviceVo.setProductName(deviceBean.getDeviceCategory());
            deviceVo.setCategoryId(deviceBean.getCategoryCode());
            deviceVo.setCategoryName(deviceBean.getDeviceCategory());
            deviceVo.setIotPlatform("tuya");
            deviceVo.setOnline(deviceBean.getIsOnline());
            deviceVo.setLat(deviceBean.getLat());
            deviceVo.setLnt(deviceBean.getLon());
            deviceVo.setActiveTime(deviceBean.getTime() == 0 ? "" : String.valueOf(deviceBean.getTime()));
            deviceVo.setBv(deviceBean.getBv());
            deviceVo.setMac(deviceBean.getMac());
            deviceVo.setIp(deviceBean.getIp());
            deviceVo.setHomeId(String.valueOf(homeBean.getHomeId()));
            deviceVos.add(deviceVo);
        }
        DeviceVo[] deviceVoArray = new DeviceVo[deviceVos.size()];
        for (int i = 0; i < deviceVos.size(); i++) {
            deviceVoArray[i] = deviceVos.get(i);
        }
        return deviceVoArray;
    }

    /**
     * Appends to deviceList in this order: a "my devices" header (only if there are own devices),
     * own devices sorted by home display order, a "received shares" header (only if any), then
     * shared devices. Own or shared follows each converted bean's isShare flag, not the list it
     * came from. Example: 2 own and 1 shared give [header, own1, own2, header, shared1].
     * devicesByRoom is filled here as a side effect, so it must have been cleared first.
     */
    private void fillDeviceList(HomeBean home, List<BaseDeviceBean> deviceList) {
        Map<String, List<BaseDeviceBean>> categorized = new HashMap<>(2);
        categorized.put("share", new ArrayList<>());
        categorized.put("device", new ArrayList<>());
        classifyDevices(home.getDeviceList(), categorized);
        classifyDevices(home.getSharedDeviceList(), categorized);
        classifyGroups(home.getGroupList(), categorized);
        classifyGroups(home.getSharedGroupList(), categorized);
        if (categorized.get("device").size() > 0) {
            deviceList.add(0, new BaseDeviceBean(true, activityContext.getResources().getString(R.string.mf_device_my_add_devices)));
        }
        List<BaseDeviceBean> ownDevices = categorized.get("device");
        DeviceUtils.sortByHomeDisplayOrder(ownDevices);
        deviceList.addAll(ownDevices);
        if (categorized.get("share").size() > 0) {
            BaseDeviceBean header = new BaseDeviceBean(true, activityContext.getResources().getString(R.string.mf_common_i_received_the_share));
            deviceList.add(deviceList.size(), header);
        }
        List<BaseDeviceBean> sharedDevices = categorized.get("share");
        DeviceUtils.sortByHomeDisplayOrder(sharedDevices);
        deviceList.addAll(sharedDevices);
    }

    /**
     * Fallback when no home can be created or read from cache: one "all devices" room with no
     * devices and no room id set.
     */
    private void setDefaultRooms() {
        List<BaseRoomBean> roomList = new ArrayList<>();
        BaseRoomBean defaultRoom = new BaseRoomBean();
        defaultRoom.setName(activityContext.getResources().getString(R.string.all_dev));
        defaultRoom.setDevices(new ArrayList<>());
        roomList.add(defaultRoom);
        roomsLiveData.setValue(roomList);
    }

    /**
     * Same placement as classifyDevices, but with the room looked up by group id. A null list is
     * skipped. A group with no room appears only in the all-devices list.
     */
    private void classifyGroups(List<GroupBean> groups, Map<String, List<BaseDeviceBean>> categorized) {
        if (groups != null) {
            for (GroupBean group : groups) {
                DeviceBean base = DeviceUtils.groupToBaseDeviceBean(group);
                RoomBean roomBean = ThingHomeSdk.getDataInstance().getGroupRoomBean(group.getId());
                if (roomBean != null) {
                    if (devicesByRoom.containsKey(roomBean.getRoomId())) {
                        List roomDevices = devicesByRoom.get(roomBean.getRoomId());
                        roomDevices.add(base);
                    } else {
                        List roomDevices = new ArrayList<>();
                        roomDevices.add(base);
                        devicesByRoom.put(roomBean.getRoomId(), roomDevices);
                    }
                }
                if (base.isShare) {
                    ((List) categorized.get("share")).add(base);
                } else {
                    ((List) categorized.get("device")).add(base);
                }
            }
        }
    }

    /**
     * Converts each device, looks up its room in the SDK's cached data, and appends it to that
     * room's entry in devicesByRoom, creating the list on first use. Every device, with or without
     * a room, also goes into the "share" or "device" bucket for the all-devices list.
     */
    private void classifyDevices(List<DeviceBean> devices, Map<String, List<BaseDeviceBean>> categorized) {
        if (devices != null) {
            for (DeviceBean device : devices) {
                DeviceBean base = DeviceUtils.toBaseDeviceBean(device);
                RoomBean roomBean = ThingHomeSdk.getDataInstance().getDeviceRoomBean(device.getDevId());
                if (roomBean != null) {
                    if (devicesByRoom.containsKey(roomBean.getRoomId())) {
                        List roomDevices = devicesByRoom.get(roomBean.getRoomId());
                        roomDevices.add(base);
                    } else {
                        List roomDevices = new ArrayList<>();
                        roomDevices.add(base);
                        devicesByRoom.put(roomBean.getRoomId(), roomDevices);
                    }
                }
                if (base.isShare) {
                    ((List) categorized.get("share")).add(base);
                } else {
                    ((List) categorized.get("device")).add(base);
                }
            }
        }
    }

    /**
     * Copies the room's display fields; the caller sets the devices.
     */
    private BaseRoomBean toBaseRoom(RoomBean room) {
        BaseRoomBean base = new BaseRoomBean();
        base.setRoomId(room.getRoomId());
        base.setName(room.getName());
        base.setBackground(room.getBackground());
        base.setDisplayOrder(room.getDisplayOrder());
        base.setSel(room.isSel());
        return base;
    }

    /**
     * home must be non-null, since syncSharedDeviceCount reads it first. That call must come
     * before sharedDevices is overwritten, because it compares the previous shared list with the
     * new one. roomsLiveData is set synchronously, while homeLiveData is delivered later by
     * postValue, so room observers run first.
     */
    private void applyHome(HomeBean home) {
        syncSharedDeviceCount(home);
        sharedDevices = home.getSharedDeviceList();
        homeLiveData.postValue(home);
        ArrayList<BaseDeviceBean> deviceList = new ArrayList<>();
        fillDeviceList(home, deviceList);
        List<RoomBean> originalRooms = home.getRooms();
        List<BaseRoomBean> baseRoomList = new ArrayList<>();
        BaseRoomBean allRoom = new BaseRoomBean();
        allRoom.setName(activityContext.getResources().getString(R.string.all_dev));
        allRoom.setDevices(deviceList);
        allRoom.setRoomId(-1L);
        baseRoomList.add(allRoom);
        if (originalRooms != null) {
            // Rooms follow the home's order after the all-devices room. A room with entries gets
            // own devices sorted by display order under a header, then a share header and sorted
            // shares. Example: room 10 with [own A, share B, own C] becomes [my header, A, C,
            // share header, B]. A room without entries gets an empty list.
            for (RoomBean room : originalRooms) {
                BaseRoomBean baseRoom = toBaseRoom(room);
                if (devicesByRoom.get(room.getRoomId()) != null) {
                    List<BaseDeviceBean> allDevices = devicesByRoom.get(room.getRoomId());
                    List ownDevices = new ArrayList<>();
                    List shareDevices = new ArrayList<>();
                    for (BaseDeviceBean deviceBean : allDevices) {
                        if (deviceBean.isShare) {
                            shareDevices.add(deviceBean);
                        } else {
                            ownDevices.add(deviceBean);
                        }
                    }
                    DeviceUtils.sortByDisplayOrder(ownDevices);
                    if (ownDevices.size() > 0) {
                        ownDevices.add(0, new BaseDeviceBean(true, activityContext.getResources().getString(R.string.mf_device_my_add_devices)));
                    }
                    if (shareDevices.size() > 0) {
                        ownDevices.add(new BaseDeviceBean(true, activityContext.getResources().getString(R.string.mf_common_i_received_the_share)));
                    }
                    DeviceUtils.sortByDisplayOrder(shareDevices);
                    ownDevices.addAll(shareDevices);
                    baseRoom.setDevices(ownDevices);
                    baseRoomList.add(baseRoom);
                } else {
                    baseRoom.setDevices(new ArrayList<>());
                    baseRoomList.add(baseRoom);
                }
            }
        }
        roomsLiveData.setValue(baseRoomList);
        // The device upload is skipped for home id 0 and when loadType is 1. The uid falls back to
        // the cached Constant.uid when the SDK has no user.
        if (home != null && home.getHomeId() != 0) {
            if (!"0".equals(String.valueOf(home.getHomeId())) && this.loadType != 1) {
                User tuyaUserInfo = ThingHomeSdk.getUserInstance().getUser();
                String userUid = (tuyaUserInfo != null) ? tuyaUserInfo.getUid() : (String) SharedPreferenceUtil.getInstance().get(Constant.uid, "");
                syncUserDevices(userUid, home);
            }
        }
    }

    /**
     * Keeps menus with a known code whose fragment this build holds and a non-zero status, and
     * gives each one a name and icons.
     * homeIndex counts the kept menus, so homeTabIndex and customerServiceIndex are positions in
     * the result. At most 6 menus are returned: with 8 enabled menus, the 7th triggers the return.
     */
    private List<AppMenuBean> filterMenus(List<AppMenuBean> rawMenus) {
        List<AppMenuBean> menuList = new ArrayList<>();
        int homeIndex = 0;
        for (int i = 0; i < rawMenus.size(); i++) {
            AppMenuBean menu = rawMenus.get(i);
            String code = menu.getMenuCode();
            // Menus with any other code are dropped, as are menus with status 0 and codes for
            // which TabController has no fragment.
            if (TextUtils.equals(code, "home_page") || TextUtils.equals(code, "sq_home") || TextUtils.equals(code, "scene") || TextUtils.equals(code, "customer_service") || TextUtils.equals(code, "shopping_mall") || TextUtils.equals(code, "shopping_mall_h5") || TextUtils.equals(code, "sq_mine") || TextUtils.equals(code, "mine") || TextUtils.equals(code, "shop_service") || TextUtils.equals(code, "forum") || TextUtils.equals(code, "topwind_recipe") || TextUtils.equals(code, "cloud_recipe")) {
                if (menu.getStatus() != 0 && TabController.getInstance().hasFragment(code)) {
                    String name = getString(R.string.mf_family_title_home);
                    menu.setNormalIcon(R.drawable.home_tab_mifei_normal);
                    menu.setSelectIcon(R.drawable.home_tab_mifei_select);
                    if (TextUtils.equals(menu.getMenuCode(), "home_page") || TextUtils.equals(menu.getMenuCode(), "sq_home")) {
                        name = getString(R.string.mf_family_title_home);
                        menu.setNormalIcon(R.drawable.home_tab_mifei_normal);
                        menu.setSelectIcon(R.drawable.home_tab_mifei_select);
                        // homeIndex counts the menus kept before this one. Example: kept [scene,
                        // home_page] makes homeTabIndex 1.
                        homeTabIndex = homeIndex;
                    } else if (TextUtils.equals(menu.getMenuCode(), "scene")) {
                        name = getString(R.string.mf_family_tab_scene);
                        menu.setNormalIcon(R.drawable.tabbar_scene_normal);
                        menu.setSelectIcon(R.drawable.tabbar_scene_select);
                    } else if (TextUtils.equals(menu.getMenuCode(), "customer_service")) {
                        customerServiceIndex = homeIndex;
                        name = getString(R.string.mf_family_support);
                        menu.setNormalIcon(R.drawable.tabbar_help_normal);
                        menu.setSelectIcon(R.drawable.tabbar_help_select);
                    } else if (TextUtils.equals(menu.getMenuCode(), "shopping_mall") || TextUtils.equals(menu.getMenuCode(), "shopping_mall_h5")) {
                        name = getString(R.string.mf_family_tab_shop);
                        menu.setNormalIcon(R.drawable.tabbar_shop_normal);
                        menu.setSelectIcon(R.drawable.tabbar_shop_select);
                    } else if (TextUtils.equals(menu.getMenuCode(), "shop_service")) {
                        name = getString(R.string.mf_family_service);
                        menu.setNormalIcon(R.drawable.service_tab_mifei_normal);
                        menu.setSelectIcon(R.drawable.service_tab_mifei_select);
                    } else if (TextUtils.equals(menu.getMenuCode(), "mine") || TextUtils.equals(menu.getMenuCode(), "sq_mine")) {
                        name = getString(R.string.mf_family_title_mine);
                        menu.setNormalIcon(R.drawable.tabbar_profile_normal);
                        menu.setSelectIcon(R.drawable.tabbar_profile_select);
                    } else if (TextUtils.equals(menu.getMenuCode(), "topwind_recipe") || TextUtils.equals(menu.getMenuCode(), "cloud_recipe")) {
                        name = getString(R.string.mf_family_title_recipe);
                        // versionCode 19 shows the scene icons on the recipe tab; other builds use
                        // the shop icons.
                        menu.setNormalIcon(Constants.versionCode == 19 ? R.drawable.tabbar_scene_normal : R.drawable.tabbar_shop_normal);
                        menu.setSelectIcon(Constants.versionCode == 19 ? R.drawable.tabbar_scene_select : R.drawable.tabbar_shop_select);
                    } else if (TextUtils.equals(menu.getMenuCode(), "forum")) {
                        name = getString(R.string.mf_family_forum);
                        menu.setNormalIcon(R.drawable.tabbar_help_normal);
                        menu.setSelectIcon(R.drawable.tabbar_help_select);
                    }
                    menu.setMenuName(name);
                    homeIndex++;
                    if (menuList.size() > 5) {
                        return menuList;
                    }
                    menuList.add(menu);
                }
            }
        }
        return menuList;
    }

    /**
     * Compares the home's new shared list with the previous sharedDevices. With both empty nothing
     * is reported. When only the new list is empty, every old device is reported as unbinding;
     * when only the old list is empty, every new device as binding. Otherwise the difference by
     * devId is reported in the direction of the size change. Example: old [a, b, c] and new [a, c]
     * report b as unbinding. Equal sizes report nothing, even if the members differ.
     */
    private void syncSharedDeviceCount(HomeBean home) {
        List<DeviceBean> sharedDevices2 = home.getSharedDeviceList();
        if ((sharedDevices2 != null && !sharedDevices2.isEmpty()) || (this.sharedDevices != null && !this.sharedDevices.isEmpty())) {
            if (sharedDevices2 == null || sharedDevices2.isEmpty()) {
                if (this.sharedDevices != null && !this.sharedDevices.isEmpty()) {
                    reportDevices(this.sharedDevices, "unbindingNum");
                    return;
                }
                return;
            }
            if (this.sharedDevices == null || this.sharedDevices.isEmpty()) {
                reportDevices(sharedDevices2, "bindingNum");
                return;
            }
            if (this.sharedDevices.size() > sharedDevices2.size()) {
                List<DeviceBean> unbindDevices = subtractDevices(this.sharedDevices, sharedDevices2);
                reportDevices(unbindDevices, "unbindingNum");
            } else if (this.sharedDevices.size() == sharedDevices2.size()) {
            } else {
                List<DeviceBean> bindDevices = subtractDevices(sharedDevices2, this.sharedDevices);
                reportDevices(bindDevices, "bindingNum");
            }
        }
    }

    /**
     * Sends one request per device with its devId as the attribute id; an empty list sends
     * nothing.
     */
    private void reportDevices(List<DeviceBean> devices, String type) {
        for (DeviceBean device : devices) {
            reportDeviceNumber(device.getDevId(), type);
        }
    }

    /**
     * A non-empty SDK nickname replaces the cached one. With no SDK user the bean is left
     * unchanged.
     */
    private void applyTuyaNickName(UserBean userBean) {
        User user = ThingHomeSdk.getUserInstance().getUser();
        if (user == null) {
            return;
        }
        if (!TextUtils.isEmpty(user.getNickName())) {
            userBean.setNickName(user.getNickName());
        }
    }

    /**
     * 根据当前登录用户构建用户信息并缓存
     */
    private UserBean createUserBean(String country) {
        UserBean userBean = new UserBean();
        String cachedNickName = (String) SharedPreferenceUtil.getInstance().get(Constant.userNickName, "");
        User user = getUser();
        if (user != null) {
            userBean.setSex(0);
            if (!TextUtils.isEmpty(user.getNickName())) {
                userBean.setNickName(user.getNickName());
            } else if (!TextUtils.isEmpty(cachedNickName)) {
                userBean.setNickName(cachedNickName);
            } else {
                userBean.setNickName(AppUtil.getDisplayUsername(user));
            }
            userBean.setBirthday("");
            userBean.setTyUid(user.getUid());
            userBean.setMobile(AppUtil.getDisplayUsername(user));
            userBean.setRegionCode(user.getPhoneCode());
            userBean.setTimezoneId(user.getTimezoneId());
            userBean.setCountry(country);
            SharedPreferenceUtil.getInstance().put(Constant.registerUserBean, JSON.toJSONString(userBean));
        }
        return userBean;
    }

    /**
     * Each registration is preceded by an unregistration of this same object, so the repeated
     * calls after every reload do not depend on the SDK ignoring duplicates. The home-change
     * listener is registered even when currentHome is null.
     */
    private void registerListeners() {
        if (currentHome != null) {
            ThingHomeSdk.newHomeInstance(currentHome.getHomeId()).unRegisterHomeStatusListener(this);
            ThingHomeSdk.newHomeInstance(currentHome.getHomeId()).unRegisterHomeDeviceStatusListener(this);
            ThingHomeSdk.newHomeInstance(currentHome.getHomeId()).registerHomeStatusListener(this);
            ThingHomeSdk.newHomeInstance(currentHome.getHomeId()).registerHomeDeviceStatusListener(this);
        }
        ThingHomeSdk.getHomeManagerInstance().unRegisterThingHomeChangeListener(this);
        ThingHomeSdk.getHomeManagerInstance().registerThingHomeChangeListener(this);
    }

    /**
     * Caches each home's members through AppUtil.putMembers. An error or a null result stores an
     * empty list for that home id instead of leaving it absent.
     */
    private void queryMembers(long homeId) {
        ThingHomeSdk.getMemberInstance().queryMemberList(homeId, new IThingGetMemberListCallback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                AppUtil.putMembers(homeId, new ArrayList<>());
            }

            @Override
            public void onSuccess(List<MemberBean> result) {
                if (result == null) {
                    AppUtil.putMembers(homeId, new ArrayList<>());
                } else {
                    AppUtil.putMembers(homeId, result);
                }
            }
        });
    }

    /**
     * The last position is the management entry and only navigates. anchor must be a TextView; it
     * takes the chosen name even when the home does not change. Choosing the current home stops
     * there. Otherwise isFirstLoad is reset, the home is switched, and a HomeFragment target
     * refreshes.
     */
    private void onHomeSelected(List<String> names, List<HomeBean> homes, View anchor, Fragment target, int i, String text) {
        if (i == names.size() - 1) {
            ARouter.getInstance().build("/homeManager/HomeManagerActivity").navigation();
            return;
        }
        HomeBean home = homes.get(i);
        ((TextView) anchor).setText(text);
        if (currentHome != null && home != null && currentHome.getHomeId() == home.getHomeId()) {
            return;
        }
        isFirstLoad = true;
        switchHome(home);
        if (target.getClass().equals(HomeFragment.class)) {
            ((HomeFragment) target).refreshData();
        }
    }

    /**
     * Runs when the query returns no homes. The new home gets the default title, coordinates
     * -1.0/-1.0, an empty geo name and no rooms. On success its id is stored as "home_id" and it
     * goes through the same register and detail steps as loadHomes. On failure only the default
     * room is shown.
     */
    private void createDefaultHome() {
        ThingHomeSdk.getHomeManagerInstance().createHome(getString(R.string.mf_family_home_title), -1.0, -1.0, "", new ArrayList<>(), new IThingHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                SharedPreferenceUtil.getInstance().put("home_id", bean.getHomeId());
                currentHome = bean;
                registerListeners();
                tuyaApiManager.setCurrentHome(currentHome);
                loadHomeDetail(bean);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                setDefaultRooms();
            }
        });
    }

    /**
     * Only a successful HTTP status is logged. Any other response is ignored, and a transport
     * failure is logged.
     */
    public void sendDeviceBindEmail(String deviceId) {
        RetrofitUtil.getApiService().getBindingDeviceEmail(deviceId)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        if (response.isSuccessful()) {
                            LogUtils.e("绑定设备邮件发送成功");
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        LogUtils.e(t.getMessage());
                    }
                });
    }

    // ===== 首页 =====
    public void loadHomes(int type) {
        this.loadType = type;
        tuyaApiManager.queryHomeList(new RequestListener<List<HomeBean>>() {
            @SuppressLint("WrongConstant")
            @Override
            public void onSuccess(List<HomeBean> homeBeans) {
                homeList = new ArrayList<>();
                if (homeBeans == null || homeBeans.isEmpty()) {
                    createDefaultHome();
                    return;
                }
                for (HomeBean bean : homeBeans) {
                    // Only homes with status 2 are kept, and the member list of each one is
                    // fetched.
                    if (bean.getHomeStatus() == 2) {
                        homeList.add(bean);
                        queryMembers(bean.getHomeId());
                    }
                }
                // The current home is looked for among the joined homes only (invitations are
                // left out). A stored id of -1 means no home was chosen, so the first joined home
                // is taken.
                if (currentHome != null) {
                    // Unregisters from the previous home before currentHome is replaced, so events
                    // from a home that is no longer shown stop arriving here.
                    ThingHomeSdk.newHomeInstance(currentHome.getHomeId()).unRegisterHomeStatusListener(HomeViewModel.this);
                    ThingHomeSdk.newHomeInstance(currentHome.getHomeId()).unRegisterHomeDeviceStatusListener(HomeViewModel.this);
                }
                currentHome = null;
                for (int i = 0; i < homeList.size(); i++) {
                    HomeBean home = homeList.get(i);
                    if (tuyaApiManager.getCurrentHomeId() == -1) {
                        currentHome = home;
                        break;
                    }
                    if (home != null && tuyaApiManager.getCurrentHomeId() == home.getHomeId()) {
                        currentHome = home;
                        break;
                    }
                }
                // When no joined home matches (the current one was left or deleted), the first
                // joined home becomes current; with invitations only, the first listed home.
                if (currentHome == null) {
                    currentHome = homeList.isEmpty() ? homeBeans.get(0) : homeList.get(0);
                }
                registerListeners();
                tuyaApiManager.setCurrentHome(currentHome);
                loadHomeDetail(currentHome);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // On failure it falls back to the SDK's local cache of the current home id and
                // still calls notifyLoadingSuccessAsync.
                loadLocalHome();
                notifyLoadingSuccessAsync();
            }
        });
    }

    /**
     * devicesByRoom is cleared before applyHome, because the classify methods only append.
     * notifyLoadingSuccessAsync runs at the end, except when a geo name exists and loadType is 1,
     * where the method returns before it.
     */
    public void loadHomeDetail(HomeBean homeBean) {
        ThingHomeSdk.newHomeInstance(homeBean.getHomeId()).getHomeDetail(new IThingHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                devicesByRoom.clear();
                applyHome(bean);
                if (TextUtils.isEmpty(bean.getGeoName())) {
                    // The preference keyed by the home id (default true) makes the missing-geo
                    // state publish once per home. Example: for home 42, a missing "42" publishes
                    // false and stores "42" = false; the next reload publishes nothing unless
                    // isFirstLoad was reset by a home switch.
                    if (SharedPreferenceUtil.getInstance().get(String.valueOf(homeBean.getHomeId()), Boolean.TRUE) || isFirstLoad) {
                        hasGeoLiveData.setValue(Boolean.FALSE);
                        SharedPreferenceUtil.getInstance().put(String.valueOf(homeBean.getHomeId()), Boolean.FALSE);
                        isFirstLoad = false;
                    }
                } else {
                    hasGeoLiveData.setValue(Boolean.TRUE);
                    if (loadType == 1) {
                        return;
                    }
                    loadWeatherAndDashboard(bean);
                }
                notifyLoadingSuccessAsync();
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                loadLocalHome();
                notifyLoadingSuccessAsync();
            }
        });
    }

    public List<HomeBean> getHomeList() {
        return homeList;
    }

    /**
     * Reads the SDK's local cache for tuyaApiManager's current home id. Unlike loadHomes it
     * registers no listeners. homeLiveData is posted here and again inside applyHome.
     */
    public void loadLocalHome() {
        ThingHomeSdk.newHomeInstance(tuyaApiManager.getCurrentHomeId()).getHomeLocalCache(new IThingHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                currentHome = bean;
                tuyaApiManager.setCurrentHome(currentHome);
                homeLiveData.postValue(bean);
                devicesByRoom.clear();
                applyHome(bean);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                setDefaultRooms();
            }
        });
    }

    /**
     * Returns the members of list whose devId does not appear in list2, in their original order,
     * comparing every pair. Example: [a, b, c] minus [a, c] gives [b]. An empty list2 returns a
     * copy of list.
     */
    public List<DeviceBean> subtractDevices(List<DeviceBean> list, List<DeviceBean> list2) {
        List<DeviceBean> list3 = new ArrayList<>();
        for (DeviceBean bean : list) {
            boolean find = false;
            for (DeviceBean bean1 : list2) {
                if (bean.getDevId().equals(bean1.getDevId())) {
                    find = true;
                    break;
                }
            }
            if (!find) {
                list3.add(bean);
            }
        }
        return list3;
    }

    /**
     * Registers the token twice: with the SDK under the push type "fcm", and with the app server
     * with 1 as the second argument. Only a server reply with data stores the token as
     * "device_token_before"; every other outcome is just logged.
     */
    public void registerPush(String token) {
        ThingHomeSdk.getPushInstance().registerDevice(token, "fcm", new IResultCallback() {
            @Override
            public void onSuccess() {
                LogUtils.w("google register success", "onSuccess");
            }

            @Override
            public void onError(String code, String error) {
                LogUtils.w("google register error", "onError: " + error);
            }
        });
        RetrofitUtil.getApiService().getDeviceToken(token, 1)
                .enqueue(new Callback<BaseResponse<String>>() {
                    @Override
                    public void onResponse(@NotNull Call<BaseResponse<String>> call, @NotNull Response<BaseResponse<String>> response) {
                        if (response.body() == null) {
                            LogUtils.w("umeng", response.message());
                        } else if (response.body().getData() == null) {
                            LogUtils.w("umeng", response.body().getMsg());
                        } else {
                            LogUtils.e("友盟token绑定成功");
                            SharedPreferenceUtil.getInstance().put("device_token_before", token);
                        }
                    }

                    @Override
                    public void onFailure(@NotNull Call<BaseResponse<String>> call, @NotNull Throwable t) {
                        LogUtils.e("onResponseException" + t.getMessage());
                    }
                });
    }

    /**
     * The list from the latest createPagerAdapter, or an empty list before it runs.
     */
    public List<Fragment> getFragments() {
        return fragments;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Pending reloads are dropped first, so no loadHomes runs after the ViewModel is cleared.
        refreshHandler.removeCallbacksAndMessages(null);
        // With no current home the method returns here, so the home-change listener removal, SDK
        // teardown and fragment cleanup below run only once a home has been set.
        if (currentHome == null) {
            return;
        }
        ThingHomeSdk.newHomeInstance(currentHome.getHomeId()).unRegisterHomeStatusListener(this);
        ThingHomeSdk.newHomeInstance(currentHome.getHomeId()).unRegisterHomeDeviceStatusListener(this);
        ThingHomeSdk.getHomeManagerInstance().unRegisterThingHomeChangeListener(this);
        ThingHomeSdk.onDestroy();
        TuyaApiManager.getInstance().clearObservers();
        fragments.clear();
        // Calls onDestroy directly on each cached room fragment before the cache is emptied.
        for (Fragment fragment : roomFragments.values()) {
            fragment.onDestroy();
        }
        roomFragments.clear();
    }

    /**
     * Reloads, then reports the binding with the device's product id when the SDK has the device,
     * or with its devId when it does not. It also sends the bind email and requests points for
     * "add_device".
     */
    @Override
    public void onDeviceAdded(String devId) {
        loadHomes(0);
        DeviceBean deviceBean = ThingHomeSdk.getDataInstance().getDeviceBean(devId);
        if (deviceBean != null) {
            reportDeviceNumber(deviceBean.getProductId(), "bindingNum");
        } else {
            reportDeviceNumber(devId, "bindingNum");
        }
        sendDeviceBindEmail(devId);
        requestIntegral("add_device");
    }

    @Override
    public void onDeviceRemoved(String devId) {
        // The product id is looked up in the last posted home's own device list. If the home is
        // known but the device is not in it, nothing is reported. If no home was posted yet, the
        // devId itself is reported.
        HomeBean value = homeLiveData.getValue();
        if (value != null) {
            Iterator<DeviceBean> it = value.getDeviceList().iterator();
            while (true) {
                if (it.hasNext()) {
                    DeviceBean bean2 = it.next();
                    if (bean2.getDevId().equals(devId)) {
                        reportDeviceNumber(bean2.getProductId(), "unbindingNum");
                        break;
                    }
                } else {
                    break;
                }
            }
        } else {
            reportDeviceNumber(devId, "unbindingNum");
        }
        // Debounce: each removal cancels the pending reload and schedules one 1000 ms later.
        // Example: removals at 0, 300 and 700 ms cause a single loadHomes at about 1700 ms.
        refreshHandler.removeCallbacksAndMessages(null);
        refreshHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadHomes(0);
            }
        }, 1000L);
    }

    @Override
    public void onDeviceInfoUpdate(String devId) {
    }

    @Override
    public void onMeshAdded(String meshId) {
    }

    @Override
    public void onGroupAdded(long groupId) {
        loadHomes(0);
    }

    @Override
    public void onGroupRemoved(long groupId) {
        loadHomes(0);
    }

    /**
     * Online-state and data-point changes do not trigger a reload.
     */
    @Override
    public void onDeviceStatusChanged(String devId, boolean online) {
    }

    @Override
    public void onDeviceDpUpdate(String devId, String dpStr) {
    }

    @Override
    public void onHomeAdded(long homeId) {
        onHomeChanged(homeId);
    }

    @Override
    public void onHomeInfoChanged(long homeId) {
        onHomeChanged(homeId);
    }

    @Override
    public void onHomeInvite(long homeId, String name) {
        onHomeChanged(homeId);
    }

    @Override
    public void onHomeRemoved(long homeId) {
        onHomeChanged(homeId);
    }

    @Override
    public void onSharedDeviceList(List<DeviceBean> sharedDeviceList) {
        // Set before the reload, so the next applyHome compares the home's shared list against
        // this list instead of the one from the previous load.
        sharedDevices = sharedDeviceList;
        loadHomes(0);
    }

    @Override
    public void onSharedGroupList(List<GroupBean> sharedGroupList) {
        loadHomes(0);
    }

    @Override
    public void onServerConnectSuccess() {
    }

    public void setEnabled(boolean enabled) {
    }

    /**
     * 1 while the scene tab is showing, 0 after the main screen resumes.
     */
    public void setPageMode(int pageMode) {
        this.pageMode = pageMode;
    }

    public int getCustomerServiceIndex() {
        return customerServiceIndex;
    }

    /**
     * menuList must be set first (loadMenus), since TabController builds the fragments from it.
     * The previous fragments list is cleared in place, which also empties any list a caller
     * obtained earlier from getFragments.
     */
    public BaseViewPagerAdapter createPagerAdapter(AppCompatActivity activity) {
        List<Fragment> fragmentList2;
        fragments.clear();
        fragmentList2 = TabController.getInstance().createFragments(menuList);
        fragments = fragmentList2;
        return new BaseViewPagerAdapter(activity.getSupportFragmentManager(), fragmentList2);
    }
}
