/*
 * Main tabbed screen. After an auth check, it builds the bottom navigation and ViewPager from the
 * view model's menu list and observes LiveData for home info, weather, banner state and the unread
 * count. The menu code of the selected page decides the toolbar and status bar styling. It also
 * runs device flows started by NFC: "uuid"/"pid" extras from the launch intent, from new intents
 * or from onRead go to NfcManager's service, which either scans or writes the config and then
 * opens the device panel. Permission results are routed by request code, and ACTION_VIEW intents
 * for web or stream links are dropped unless they carry the isBrowser extra.
 */
package com.solvivik.smart.home.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.apkfuns.logutils.LogUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.bean.WeatherBean;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.solvivik.smart.base.BaseActivity;
import com.solvivik.smart.bean.AppMenuBean;
import com.solvivik.smart.bean.WeatherDataBean;
import com.solvivik.smart.common.Constants;
import com.solvivik.smart.home.R;
import com.solvivik.smart.home.databinding.ActivityMainBinding;
import com.solvivik.smart.home.viewmodel.HomeViewModel;
import com.solvivik.smart.impl.ImageLoader;
import com.solvivik.smart.listener.DialogOnListener;
import com.solvivik.smart.listener.OnReadListener;
import com.solvivik.smart.manager.NfcManager;
import com.solvivik.smart.manager.PermissionManager;
import com.solvivik.smart.manager.TabController;
import com.solvivik.smart.shop.activity.RuoYuanH5Activity;
import com.solvivik.smart.tuya.utils.DeviceUtils;
import com.solvivik.smart.updapte.CheckUpdateUtil;
import com.solvivik.smart.utils.AcpUtils;
import com.solvivik.smart.utils.DialogUtil;
import com.solvivik.smart.utils.DpUtils;
import com.solvivik.smart.utils.LgUtil;
import com.solvivik.smart.utils.LocationUtil;
import com.solvivik.smart.utils.SharedPreferenceUtil;
import com.solvivik.smart.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * The ARouter path lets other modules open this screen by its route string.
 */
@Route(path = "/home/HomeActivity")
public class MainActivity extends BaseActivity<ActivityMainBinding, HomeViewModel> implements BaseActivity.ShopCallBack, BaseActivity.ChatUnReadCallBack, OnReadListener {

    /**
     * Built in init before initData registers the observers; the badge and banner handlers
     * dereference it.
     */
    private NavigationController navigationController;
    /**
     * Set from the launch intent's "uuid" extra and replaced in onNewIntent. It is read by
     * startNfcOpenDevice and by the grant path for request code 100001.
     */
    private String deviceUuid;
    private String productId;

    private boolean toolbarHidden;

    public MainActivity() {
        DpUtils.getWidthPixels();
    }


    @Override
    public ActivityMainBinding getBinding(LayoutInflater inflater) {
        return ActivityMainBinding.inflate(inflater);
    }

    @Override
    public void init() {
        // When checkAuthRequired returns false, VestBagActivity is started by class name and this
        // activity finishes. The return keeps the rest of init from building UI on a finishing
        // activity.
        if (!mViewModel.checkAuthRequired(this)){
            Intent intent = new Intent();
            Bundle extra = new Bundle();
            intent.putExtras(extra);
            intent.setClassName(getPackageName(), "com.solvivik.smart.vestbag.VestBagActivity");
            startActivity(intent);
            finish();
            return;
        }

        // Request code 10 has no branch of its own. Its grant result falls to the final else in
        // onPermissionsGranted and goes to PermissionManager's listener, if one is set.
        EasyPermissions.requestPermissions(this, "", 10, Manifest.permission.BLUETOOTH_ADMIN);

        showLoadingDialog();
        CheckUpdateUtil.checkForUpdate(this);
        // Wrap-content height with a 30 dp negative bottom margin, so the view below overlaps the
        // toolbar by 30 dp.
        setTopBarLayout(RelativeLayout.LayoutParams.WRAP_CONTENT, DpUtils.dp2px(30.0F));

        // Menus must be loaded before buildNavigation and createPagerAdapter read getMenuList and
        // getFragments.
        mViewModel.loadMenus(this);

        navigationController = TabController.getInstance().buildNavigation(binding.navigation,mViewModel.getMenuList());
        navigationController.setupWithViewPager(binding.viewPager);
        binding.viewPager.setAdapter(mViewModel.createPagerAdapter(this));
        // The limit equals the fragment count. For example, with 4 fragments the pager keeps 4
        // pages on each side, so no page is torn down when tabs switch.
        binding.viewPager.setOffscreenPageLimit(mViewModel.getFragments().size());
        mViewModel.setContext(this);

        initListener();

        mViewModel.setEnabled(false);
        // Runs after navigationController exists because the badge and banner observers use it.
        initData();
        // Syncs the user with the backend, then loads the unread support count for the badge.
        mViewModel.syncUserInfo(this);
        // The token registration is deferred by 1 s. syncDeviceToken sends an empty string when no
        // token has been stored.
        new Handler().postDelayed(this::syncDeviceToken, 1000);

        setShopCallBack(this);
        setChatUnReadCallBack(this);

        // Styling at startup depends on whether page 0 is the home tab: the toolbar and background
        // are shown with a transparent status bar, or hidden with a status bar height set.
        boolean isHomeTab = mViewModel.isHomeTab(0);

        binding.llToolBar.setVisibility(isHomeTab ? View.VISIBLE : View.GONE);
        binding.viewBg.setVisibility(isHomeTab ? View.VISIBLE : View.GONE);
        if (isHomeTab) {
            ImmersionBar.with(this)
                    .fitsSystemWindows(false)
                    .statusBarColor(R.color.transparent)
                    .statusBarDarkFont(getResources().getBoolean(R.bool.home_status_bar_font_dart), 0.2f)
                    .init();
            updateBarColors();
        } else {
            setStatusBarHeight();
        }


        deviceUuid = getIntent().getStringExtra("uuid");
        productId = getIntent().getStringExtra("pid");
        // The NFC launch flow runs only when a uuid extra is present and an NFC service is
        // registered.
        if (!TextUtils.isEmpty(deviceUuid) && NfcManager.getInstance().getNfcService() != null) {
            // If this returns false, nothing is posted here. The write then happens in the 100001
            // branch of onPermissionsGranted, using the same stored uuid and pid.
            boolean isOpenBlue = mViewModel.checkLocationPermission(this, 100001);
            if (isOpenBlue) {
                // The write is posted 500 ms later on the UI thread through a view of this screen.
                binding.llWeatherDetail.postDelayed(this::startNfcOpenDevice, 500);
            }
        }
    }

    private void initData() {
        mViewModel.getHomeLiveData().observe(this, this::showHomeInfo);
        mViewModel.getWeatherDataLiveData().observe(this ,(List<WeatherDataBean> data) -> {
            for (WeatherDataBean item : data) {
            }

        });

        mViewModel.getWeatherLiveData().observe(this, this::showWeather);


        // The geo flag drives whether the weather strip is shown; see onBannerVisibilityChanged.
        mViewModel.getHasGeoLiveData().observe(this, this::onBannerVisibilityChanged);
        // Unread counts set or clear the badge on the customer service tab.
        mViewModel.getUnreadCountLiveData().observe(this, this::setMessageBadge);
    }

    private void onBannerVisibilityChanged(Boolean hasData) {
        // The banner state only changes views while the home tab is selected, and never when
        // Constants.versionCode is 19.
        if (navigationController.getSelected() == mViewModel.getHomeTabIndex()) {
            if (Constants.versionCode != 19) {
                if (hasData) {
                    binding.llWeatherDetail.setVisibility(View.VISIBLE);
                    // With data, the strip is shown and the toolbar overlap shrinks from 30 dp to
                    // 20 dp. Without data, the strip is hidden and the bar colors are reapplied.
                    setTopBarLayout(RelativeLayout.LayoutParams.WRAP_CONTENT, DpUtils.dp2px(20.0F));
                } else {
                    binding.llWeatherDetail.setVisibility(View.GONE);
                    updateBarColors();
                }
            }
        }
    }

    private void showHomeInfo(HomeBean data) {
        // The observer can deliver null, and this guard leaves the current labels unchanged in
        // that case.
        if (data == null) return;
        binding.tvSetHomeLocation.setText(data.getGeoName());
        binding.tvHomeName.setText(data.getName());
    }

    private void showWeather(WeatherBean data) {
        // For example, a temp of 25 and a condition of "Sunny" give "25℃  Sunny", with two spaces
        // between the parts.
        binding.tvWeather.setText(data.getTemp() + "℃  " + data.getCondition());
        ImageLoader.getInstance().loadUrl(data.getIconUrl(), binding.ivWeather);
    }

    private void initListener() {
        navigationController.addTabItemSelectedListener(new OnTabItemSelectedListener() {
            @Override
            public void onSelected(int index, int old) {
                // The H5 shop tab opens the shop page instead of showing a pager page, then returns
                // the pager to page 0 after 1 s.
                if ("shopping_mall_h5".equals(mViewModel.getMenuList().get(index).getMenuCode())) {
                    // The shop page is opened with the extra "yz_target" = "shop".
                    startActivity(new Intent(MainActivity.this, RuoYuanH5Activity.class).putExtra("yz_target", "shop"));
                    new Handler().postDelayed(()->{
                        selectFirstPage();
                    },1000);
                    return;
                }
                // These resets run before applyMenuTheme: the add button is hidden and the enabled
                // flag is cleared. Only the home codes show the button again, and only "scene"
                // sets the flag back to true.
                mViewModel.setEnabled(false);
                binding.ivAdd.setVisibility(View.GONE);
                toolbarHidden = false;
                // The theme follows the pager's current item, not the index passed to the
                // listener.
                applyMenuTheme(binding.viewPager.getCurrentItem());
                setBottomNavigationBarColor();
            }

            @Override
            public void onRepeat(int old) {
            }


            private void selectFirstPage(){
                binding.viewPager.setCurrentItem(0);
            }


        });

        // tvHomeName opens the home switcher, anchored on itself, for the first fragment. The
        // weather strip opens weather, and the location label opens home settings.
        binding.ivAdd.setOnClickListener(view -> onTabActionClick(view));
        binding.tvHomeName.setOnClickListener(this::onServiceClick);
        binding.llWeatherDetail.setOnClickListener(this::onScanClick);
        binding.tvSetHomeLocation.setOnClickListener(this::onMessageClick);
    }

    private void onTabActionClick(View view) {
        mViewModel.handleTabClick(binding.viewPager.getCurrentItem(),this);
    }

    private void onServiceClick(View view) {
        // The cast requires page 0 of the fragment list to be a Fragment.
        mViewModel.showHomeSwitchMenu(this,binding.tvHomeName,(Fragment) mViewModel.getFragments().get(0));
    }
    private void onScanClick(View view) {
        mViewModel.openWeather(this);
    }

    private void onMessageClick(View view) {
        mViewModel.openHomeSetting(this);
    }

    private void clearMessageBadge() {
        // This guard skips the badge when the customer service index is beyond the tab count; for
        // example, with 3 tabs and index 3 it returns.
        if (navigationController.getItemCount() <= mViewModel.getCustomerServiceIndex()) {
            return;
        }
        int menuIndex = mViewModel.getCustomerServiceIndex();
        navigationController.setMessageNumber(menuIndex, 0);
    }

    /**
     * The toolbar spans the full width below statusBarView. The negative bottom margin pulls the
     * following sibling up by that amount; for example, 30 dp at 3x density gives a bottomMargin
     * of -90 px.
     */
    private void setTopBarLayout(int height, int negativeMarginBottom) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                height
        );
        layoutParams.bottomMargin = -negativeMarginBottom;
        layoutParams.addRule(RelativeLayout.BELOW, R.id.statusBarView);
        binding.llToolBar.setLayoutParams(layoutParams);
        binding.llToolBar.setPadding(DpUtils.dp2px(15.0F), DpUtils.dp2px(12.0F), DpUtils.dp2px(15.0F), DpUtils.dp2px(40.0F));
    }

    /**
     * Counts of zero or less clear the badge; a positive count, for example 5, is shown on the
     * customer service tab.
     */
    private void setMessageBadge(int count) {
        if (navigationController.getItemCount() <= mViewModel.getCustomerServiceIndex()) {
            return;
        }
        int msgPos = mViewModel.getCustomerServiceIndex();
        if (count <= 0) {
            clearMessageBadge();
        } else {
            navigationController.setMessageNumber(msgPos, count);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The activity is recreated only when both the request code and the result code are
        // 100000.
        if (requestCode == 100000 && resultCode == 100000) {
            recreate();
        }
    }

    private void syncDeviceToken() {
        // When no token has been stored, the empty default is passed on to registerPush.
        String deviceToken = SharedPreferenceUtil.getInstance().get("device_token_current", "");
        mViewModel.registerPush(deviceToken);
    }

    public void updateBarColors() {
        StatusBarUtil.setStatusBarColorFit(this, R.color.main_user_toolbar_bg);
        setBottomNavigationBarColor();
    }

    public void setStatusBarColor() {
        StatusBarUtil.setStatusBarColor(this, R.color.main_user_toolbar_bg);
    }

    private void applyMenuTheme(int position) {
        List<AppMenuBean> menuList = mViewModel.getMenuList();
        // A null or empty menu list leaves the views untouched.
        if (menuList == null || menuList.isEmpty()) {
            return;
        }
        String menuCode = menuList.get(position).getMenuCode();
        switch (menuCode) {
            // Home codes show the toolbar, the background and the add button.
            case "sq_home":
            case "home_page":
                binding.llToolBar.setVisibility(View.VISIBLE);
                binding.viewBg.setVisibility(View.VISIBLE);
                binding.ivAdd.setVisibility(View.VISIBLE);
                setStatusBarColor();
                break;
            // Content tabs hide the toolbar and background and keep the toolbar color on the
            // status bar. Codes not listed in this switch leave the views as they were, apart from
            // the resets in onSelected.
            case "mine":
            case "sq_mine":
            case "shop_service":
            case "shopping_mall":
            case "forum":
            case "customer_service":
            case "shopping_mall_h5":
            case "cloud_recipe":
            case "topwind_recipe":
                binding.viewBg.setVisibility(View.GONE);
                binding.llToolBar.setVisibility(View.GONE);
                StatusBarUtil.setStatusBarColor(this, R.color.main_user_toolbar_bg);
                break;
            case "scene":
                // The "scene" page is the only one that enables the view model flag and sets page
                // mode 1. onResume resets the mode to 0.
                mViewModel.setEnabled(true);
                binding.viewBg.setVisibility(View.GONE);
                binding.llToolBar.setVisibility(View.GONE);
                mViewModel.setPageMode(1);
                StatusBarUtil.setStatusBarNoFit(this);
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LgUtil.logInfo("MainActivity onResume");
        changeAppLanguage();
        mViewModel.setPageMode(0);
        // The fitted status bar color is reapplied on resume only when Constants.versionCode is 16
        // and the pager is not on page 1.
        if (Constants.versionCode == 16) {
            if (binding.viewPager.getCurrentItem() == 1) {
                return;
            }
            StatusBarUtil.setStatusBarColorFit(this, R.color.main_user_toolbar_bg);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Always true here. A subclass can override it to let matched links through.
     */
    protected boolean shouldInterceptUri(Uri uri) {
        return true;
    }

    @Override
    public void startActivity(Intent intent, @Nullable Bundle options) {
        // 拦截外部链接的打开，除非带有 isBrowser 标记
        if (intent != null && Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri != null && ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())
                    || uri.toString().contains("www")|| uri.toString().contains("ws") || uri.toString().contains("tcp")
                    || uri.toString().contains("rtsp") || uri.toString().contains("rtmp"))) {
                if (shouldInterceptUri(uri) && !intent.hasExtra("isBrowser")) {
                    return;
                }
            }
        }
        super.startActivity(intent, options);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // NFC cleanup runs only when a service is registered.
        if (NfcManager.getInstance().getNfcService() == null) {
            return;
        }

        NfcManager.getInstance().getNfcService().onDestroy(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Every key event goes to the view model, and its return value decides whether the event
        // is consumed.
        return mViewModel.onBackPressed(keyCode,event,this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LgUtil.logInfo("MainActivity onNewIntent");
        if (NfcManager.getInstance().getNfcService()==null){
            return;
        }
        if (intent.hasExtra("uuid")) {
            // Any NFC operation in progress is cancelled before the new uuid replaces the stored
            // one.
            NfcManager.getInstance().getNfcService().cancelOperation("NFC");

            deviceUuid = intent.getStringExtra("uuid");
            productId = intent.getStringExtra("pid");
            // A supported device is scanned. Otherwise the config is written, but only if location
            // permission is already held; when it is not, the 100001 grant path writes it later.
            boolean hasDevice = NfcManager.getInstance().getNfcService().isSupported(this,deviceUuid);
            if (hasDevice) {
                NfcManager.getInstance().getNfcService().startScan(this, deviceUuid, productId);
            } else if (mViewModel.checkLocationPermission(this, 100001)) {
                List<String> perms = new ArrayList<>();
                perms.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                perms.add(Manifest.permission.ACCESS_FINE_LOCATION);
                NfcManager.getInstance().getNfcService().writeConfig(this, deviceUuid, productId,this::openNewIntentDevice);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        LgUtil.logInfo("onPause");

        if (NfcManager.getInstance().getNfcService() == null) {
            return;
        }
        NfcManager.getInstance().getNfcService().onPause(this);

    }

    @Override
    public void onPermissionsGranted(int requestCode, @androidx.annotation.NonNull List<String> perms) {
        if (requestCode == 100001) {
            // Even on a grant, a permanently denied permission in this list leads to a dialog
            // whose confirm button opens the app's settings page.
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                // 有权限被永久拒绝了
                DialogUtil.showConfirmDialogWithButtons(this,
                        getString(R.string.thing_warm_tips),
                        getString(R.string.config_no_wifi_tips),
                        getString(R.string.cancel),
                        getString(R.string.thing_geofence_privacy_set),
                        new DialogOnListener() {
                            @Override
                            public void onConfirm() {
                                //跳转到系统设置权限页面
                                AcpUtils.openAppSettings(MainActivity.this);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            } else {
                if (NfcManager.getInstance().getNfcService() == null) {
                    return;
                }
                // Uses the uuid and pid stored from the launching or the newest intent.
                NfcManager.getInstance().getNfcService().writeConfig(this, deviceUuid, productId, this::openPermissionDevice);
            }
        } else if (requestCode == 124) {
            //获取定位权限成功，开始请求定位
            LocationUtil.getInstance().startLocating(getApplicationContext());
            LogUtils.i(LocationUtil.getInstance().getCityNameSafe(this));
            // Banners load whether location is granted here or denied in onPermissionsDenied.
            mViewModel.loadBanners();
        } else {
            if (PermissionManager.getInstance().getListener() != null) {
                // The listener gets onSuccess only when AcpUtils.hasPermissions reports the
                // granted list as held, and onFailed otherwise.
                boolean hasPermission = AcpUtils.hasPermissions(this, perms.toArray(new String[0]));
                if (hasPermission) {
                    PermissionManager.getInstance().getListener().onSuccess();
                } else {
                    PermissionManager.getInstance().getListener().onFailed();
                }
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @androidx.annotation.NonNull List<String> perms) {
        if (requestCode == 124) {
            mViewModel.loadBanners();
        } else {
            // A registered PermissionManager listener takes priority. The Bluetooth toast for
            // 100001 shows only when no listener is set.
            if (PermissionManager.getInstance().getListener() != null) {
                PermissionManager.getInstance().getListener().onFailed();
            } else {
                if (requestCode == 100001) {
                    showToast(R.string.thing_add_blue_device_permission_title);

                }
            }
        }
    }

    private void openDevice(DeviceBean deviceBean) {
        DeviceUtils.openDevicePanel(this, DeviceUtils.toBaseDeviceBean(deviceBean));
    }

    /**
     * Called only from init, after the uuid and NFC service checks there.
     */
    private void startNfcOpenDevice() {
        NfcManager.getInstance().getNfcService().writeConfig(this, deviceUuid, productId,this::openDevice);
    }

    /**
     * Called when an NFC read delivers a device uuid and product id. Unlike onNewIntent, the
     * config is written here without a permission check.
     */
    @Override
    public void onRead(String uuId, String pId) {
        if (NfcManager.getInstance().getNfcService() == null) {
            return;
        }

        boolean hasDevice = NfcManager.getInstance().getNfcService().isSupported(this,uuId);
        if (hasDevice) {
            NfcManager.getInstance().getNfcService().cancelOperation("NFC");
            NfcManager.getInstance().getNfcService().startScan(this, uuId, pId);
            return;
        }
        List<String> perms = new ArrayList<>();
        perms.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        perms.add(Manifest.permission.ACCESS_FINE_LOCATION);
        NfcManager.getInstance().getNfcService().writeConfig(this, uuId, pId, this::onNfcDeviceReady);
    }

    private void onNfcDeviceReady(DeviceBean deviceBean) {
        LgUtil.logInfo("MainActivity onSuccess");
        // The NFC operation is cancelled before the device panel opens.
        NfcManager.getInstance().getNfcService().cancelOperation("NFC");
        DeviceUtils.openDevicePanel(this, DeviceUtils.toBaseDeviceBean(deviceBean));
    }

    private void openPermissionDevice(DeviceBean deviceBean) {
        DeviceUtils.openDevicePanel(this, DeviceUtils.toBaseDeviceBean(deviceBean));
    }

    private void openNewIntentDevice(DeviceBean deviceBean) {
        DeviceUtils.openDevicePanel(this, DeviceUtils.toBaseDeviceBean(deviceBean));
    }

    @Override
    public void onUnReadCountChanged(int count) {
        // Zero clears the badge. Other values go to setMessageBadge, which also clears the badge
        // for negative counts.
        if (count == 0) {
            clearMessageBadge();
        } else {
            setMessageBadge(count);
        }
    }

    @Override
    public String getToolBarTitle() {
        // Null, so no toolbar title is supplied to BaseActivity.
        return null;
    }

}
