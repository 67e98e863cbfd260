/*
 * Shows the weather for the current home. init builds the list and address views, then subscribes
 * to three view-model streams. initView copies the home's name, geo name and coordinates into
 * fields, which the unit and location paths reuse later, and starts the weather and dashboard
 * load. LiveData delivers the latest value, so observing after the load has started still receives
 * its results. Tapping the temperature row opens a Celsius/Fahrenheit picker, and a map result
 * under request code 100 changes the location; both paths re-save the home, which reloads the
 * data.
 */
package com.solvivik.smart.home.weather;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.bean.WeatherBean;
import com.solvivik.module.homemanager.R;
import com.solvivik.smart.base.BaseActivity;
import com.solvivik.smart.bean.WeatherDataBean;
import com.solvivik.smart.home.databinding.ActivityWeahterBinding;
import com.solvivik.smart.home.weather.adapter.WeatherAdapter;
import com.solvivik.smart.home.weather.viewmodel.WeatherViewModel;
import com.solvivik.smart.impl.ImageLoader;
import com.solvivik.smart.manager.MapManager;
import com.solvivik.smart.tuya.manager.TuyaApiManager;
import com.solvivik.smart.utils.DialogUtil;
import com.solvivik.smart.utils.LocationUtil;
import com.solvivik.smart.utils.StatusBarUtil;

import java.util.List;

/**
 * The type Weather activity.
 */
@Route(path = "/home/Weather")
public class WeatherActivity extends BaseActivity<ActivityWeahterBinding, WeatherViewModel> {

    private WeatherAdapter weatherAdapter;


    /**
     * These are filled from the current home in initView and replaced by a location returned from
     * the map. They keep their defaults when there is no current home.
     */
    private double lat;
    private double lon;
    private String geoName;
    private String homeName;


    @Override
    public ActivityWeahterBinding getBinding(LayoutInflater inflater) {
        return ActivityWeahterBinding.inflate(inflater);
    }

    @Override
    public String getToolBarTitle() {
        return getString(com.solvivik.smart.home.R.string.mf_family_weather);
    }


    @Override
    public void init() {
        StatusBarUtil.setStatusBarNoFit(this);
        initView();
        initListener();
        // This runs after initView, so this colour replaces the transparent background set there.
        setToolBarBackground(getResources().getColor(com.solvivik.smart.home.R.color.app_bar_bg));
        setFullStatusBar(com.solvivik.smart.home.R.color.toolbar_bg);
    }

    private void initListener() {
        mViewModel.getDataList().observe(this, this::onWeatherListLoaded);
        mViewModel.getWeather().observe(this, this::showWeather);
        mViewModel.getUnitState().observe(this, this::onUnitChanged);
    }

    /**
     * 天气列表加载完成
     */
    private void onWeatherListLoaded(List<WeatherDataBean> listBeans) {
        weatherAdapter.setNewInstance(listBeans);
        // Either this or showWeather closes the dialog opened in initView, whichever result
        // arrives first.
        stopDialogLoading();
    }

    /**
     * 单位变化
     */
    private void onUnitChanged(Integer state) {
        // The view model posts -1 when saving the unit fails. Any other value re-saves the home
        // with the address currently shown, and on success that reloads the dashboard, which then
        // carries the new unit.
        if (state != -1) {
            mViewModel.updateHomeLocation(homeName, binding.tvAddress.getText().toString(), lon, lat);
        }
    }

    private void initView() {
        showLoadingDialog();
        setToolBarBackground(getResources().getColor(com.solvivik.smart.home.R.color.transparent));
        weatherAdapter = new WeatherAdapter(null);

        binding.recyclerView.setAdapter(weatherAdapter);
        weatherAdapter.setOnItemClickListener((adapter1, view1, position) -> onItemClick(adapter1, view1, position));

        HomeBean mCurrentHomeBean = TuyaApiManager.getInstance().getCurrentHome();
        // Without a current home, no coordinates are read and nothing is requested, and the
        // address gets neither text nor a click listener.
        if (mCurrentHomeBean == null) {
            return;
        }
        geoName = mCurrentHomeBean.getGeoName();
        homeName = mCurrentHomeBean.getName();
        lon = mCurrentHomeBean.getLon();
        lat = mCurrentHomeBean.getLat();
        mViewModel.loadWeatherAndDashboard(lat, lon);
        // When the home has no geo name, the device's city name is only displayed; geoName itself
        // stays empty.
        binding.tvAddress.setText(TextUtils.isEmpty(mCurrentHomeBean.getGeoName()) ? LocationUtil.getInstance().getCityNameSafe(this) : mCurrentHomeBean.getGeoName());
        binding.tvAddress.setOnClickListener(view1 -> openLocationPicker(view1));
    }

    /**
     * 打开地图进行位置选择
     */
    private void openLocationPicker(View view) {
        // Request code 100 must match the check in onActivityResult. A null or empty geoName is
        // passed as an empty string.
        MapManager.getInstance().openMap(this, lon, lat, (TextUtils.isEmpty(geoName) ? "" : geoName), getString(R.string.family_location), 100);
    }

    /**
     * 列表栏目点击（在这里只有温度可点击）
     */
    private void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (weatherAdapter.getData().get(position).getFieldName().equals("temp")) {
            showUnitDialog();
        }
    }

    /**
     * 更改温度单位弹窗
     */
    private void showUnitDialog() {
        // Index 0 is Celsius and 1 is Fahrenheit; setTempUnit relies on this order.
        DialogUtil.showSelectDialog(WeatherActivity.this, null, new String[]{"℃", "℉"}, (position1, item) -> onTempUnitSelected(position1, item));
    }

    /**
     * 温度单位选择回调
     */
    private void onTempUnitSelected(int index, String item) {
        // The dialog offers exactly two items, so indexes 0 and 1 reach the view model and
        // anything else is ignored.
        if (index <= 1) {
            mViewModel.setTempUnit(index);
        }
    }

    private void showWeather(WeatherBean weatherBean) {
        binding.tvWeather.setText(weatherBean.getCondition());
        stopDialogLoading();
        ImageLoader.getInstance().loadUrl(weatherBean.getInIconUrl(), binding.ivWeather);
    }

    /**
     * 活动返回回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the map request with returned data is handled, and an empty name leaves the current
        // location untouched.
        if (requestCode == 100 && data != null) {
            String name00 = data.getStringExtra("name");
            if (TextUtils.isEmpty(name00)) {
                return;
            }
            geoName = name00;
            binding.tvAddress.setText(name00);
            // A missing coordinate extra becomes 0.0 and is sent to the home update as is.
            lon = data.getDoubleExtra("lon", 0.0);
            lat = data.getDoubleExtra("lat", 0.0);
            mViewModel.updateHomeLocation(homeName, name00, lon, lat);
        }
    }
}
