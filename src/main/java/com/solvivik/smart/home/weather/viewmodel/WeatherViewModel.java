/*
 * Holds the weather screen's data and calls the home SDK. loadWeatherAndDashboard sends two
 * independent requests: city weather goes to weather, and the dashboard list, which carries the
 * saved temperature unit, goes to dataList; the two can finish in either order. setTempUnit saves
 * the unit on the server and in shared preferences, then reports it through unitState.
 * updateHomeLocation saves the home's location, patches the cached current home and reloads both
 * requests.
 */
package com.solvivik.smart.home.weather.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.apkfuns.logutils.LogUtils;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.bean.WeatherBean;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.enums.TempUnitEnum;
import com.solvivik.smart.base.BaseViewModel;
import com.solvivik.smart.bean.WeatherDataBean;
import com.solvivik.smart.tuya.manager.TuyaApiManager;
import com.solvivik.smart.utils.LgUtil;
import com.solvivik.smart.utils.LocationUtil;
import com.solvivik.smart.utils.SharedPreferenceUtil;

import java.util.HashMap;
import java.util.List;

public class WeatherViewModel extends BaseViewModel {


    private MutableLiveData<List<WeatherDataBean>> dataList = new MutableLiveData<>();
    private MutableLiveData<WeatherBean> weather = new MutableLiveData<>();
    /**
     * After a successful change this holds the saved unit type; after a failure it holds -1.
     */
    private MutableLiveData<Integer> unitState = new MutableLiveData<>();


    public WeatherViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 设置温度单位
     */
    public void setTempUnit(int mChooseUnitIndex) {
        // Both callbacks below end the loading state opened here.
        showLoading();
        // Index 0 selects Celsius and any other index selects Fahrenheit.
        ThingHomeSdk.getUserInstance().setTempUnit(mChooseUnitIndex == 0 ? TempUnitEnum.Celsius : TempUnitEnum.Fahrenheit, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                LogUtils.e("onResponseException" + error);
                unitState.setValue(-1);
                notifyLoadingSuccessAsync();
            }

            @Override
            public void onSuccess() {
                // The unit is stored under "unit" because the dashboard request reads that key for
                // its tempUnit option.
                SharedPreferenceUtil.getInstance().put("unit", mChooseUnitIndex == 0 ? TempUnitEnum.Celsius.getType() : TempUnitEnum.Fahrenheit.getType());
                unitState.setValue(mChooseUnitIndex == 0 ? TempUnitEnum.Celsius.getType() : TempUnitEnum.Fahrenheit.getType());
                TuyaApiManager.getInstance().notifyObservers();
                notifyLoadingSuccessAsync();
            }
        });
    }

    public MutableLiveData<List<WeatherDataBean>> getDataList() {
        return dataList;
    }

    public MutableLiveData<Integer> getUnitState() {
        return unitState;
    }

    public MutableLiveData<WeatherBean> getWeather() {
        return weather;
    }


    /**
     * 加载天气信息
     */
    public void loadWeatherAndDashboard(double lat, double lon) {
        // 先加载天气信息，-1 表示使用当前定位
        HashMap<String, Object> map = new HashMap<>(2);
        // Each coordinate is replaced on its own; for example, lat -1 with lon 120 sends the
        // device's latitude with longitude 120.
        map.put("lat", lat == -1 ? LocationUtil.getInstance().latitude : lat);
        map.put("lon", lon == -1 ? LocationUtil.getInstance().longitude : lon);

        // The response string is parsed into a WeatherBean with fastjson. On error nothing is
        // posted, so weather keeps its previous value.
        ThingHomeSdk.getRequestInstance().requestWithApiName("tuya.p.weather.city.aggregate", "2.0", map, String.class, new IThingDataCallback<String>() {
            @Override
            public void onSuccess(String bean) {
                LgUtil.logInfo(bean);
                weather.postValue(JSON.parseObject(bean, WeatherBean.class));
                // 获取当前家庭数据
                ThingHomeSdk.getDataInstance().getHomeBean(TuyaApiManager.getInstance().getCurrentHomeId());
            }

            @Override
            public void onError(String errorCode, String error) {
                LogUtils.e("onResponseException" + error);
            }
        });

        // 加载天气详情列表
        HashMap<String, Object> map2 = new HashMap<>(3);
        map2.put("gid", TuyaApiManager.getInstance().getCurrentHomeId());
        map2.put("limit", 6);

        // 添加温度单位信息
        HashMap<String, Integer> options = new HashMap<>(1);
        // Celsius is used when no unit has been saved yet.
        options.put("tempUnit", SharedPreferenceUtil.getInstance().get("unit", TempUnitEnum.Celsius.getType()));
        map2.put("options", options);

        LgUtil.logInfo(ThingHomeSdk.getUserInstance().getUser());
        //发起接口请求：
        ThingHomeSdk.getRequestInstance().requestWithApiName("tuya.m.location.dashboard.list", "2.0", map2, String.class, new IThingDataCallback<String>() {
            @Override
            public void onSuccess(String listBeans) {
                LgUtil.logInfo(listBeans);
                dataList.setValue(JSON.parseArray(listBeans, WeatherDataBean.class));
            }

            // A failed dashboard request posts nothing, so dataList keeps its previous list.
            @Override
            public void onError(String errorCode, String error) {
            }
        });
    }

    /**
     * 更新家庭位置（天气请求用经纬度，地址显示用名字）
     */
    public void updateHomeLocation(String name, String add, double lon, double lat) {
        showLoading();
        // Coordinates arrive as lon then lat, the reverse of loadWeatherAndDashboard's order. The
        // home id comes from getHomeId, not from the cached current home.
        ThingHomeSdk.newHomeInstance(getHomeId()).updateHome(name, lon, lat, add, new IResultCallback() {
            @Override
            public void onError(String errorCode, String error) {
                LogUtils.e("onResponseException" + error);
                notifyLoadingSuccessAsync();
            }

            @Override
            public void onSuccess() {
                notifyLoadingSuccessAsync();
                HomeBean mCurrentHomeBean = TuyaApiManager.getInstance().getCurrentHome();
                // The cached home gets the new coordinates and geo name so that later reads of
                // getCurrentHome see them; its name is not changed here.
                if (mCurrentHomeBean != null) {
                    mCurrentHomeBean.setLat(lat);
                    mCurrentHomeBean.setLon(lon);
                    mCurrentHomeBean.setGeoName(add);
                    TuyaApiManager.getInstance().setCurrentHome(mCurrentHomeBean);
                }
                // Reloading at the new coordinates also rebuilds the dashboard with the saved
                // unit, which is how a unit change reaches the list.
                loadWeatherAndDashboard(lat, lon);
            }
        });
    }
}
