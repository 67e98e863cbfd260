/*
 * Lets the user choose a place on a Baidu map and hands it back to the caller as "name", "lat" and
 * "lon" result extras. The starting point comes from the intent. When the coordinates are
 * unusable, or the "isLocation" extra asks for it, the first device location fix sets the point,
 * the name and the search city. Tapping a map POI, or typing into the address field and picking
 * one of the city-limited suggestions, moves the single marker. selectLatLng, addressName, city
 * and isLocation are shared by all these paths, and the save button returns whatever they hold
 * last.
 */
package com.solvivik.smart.homemanager.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvivik.module.homemanager.R;
import com.solvivik.module.homemanager.databinding.ActivityMapBinding;
import com.solvivik.smart.base.BaseMapActivity;
import com.solvivik.smart.homemanager.adapter.AddressSearchAdapter;
import com.solvivik.smart.homemanager.common.LocationController;
import com.solvivik.smart.homemanager.common.LocationService;
import com.solvivik.smart.utils.AcpUtils;
import com.solvivik.smart.utils.SharedPreferenceUtil;
import com.solvivik.smart.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

@Route(path = "/homeManager/mapActivity")
public class MapMapActivity extends BaseMapActivity<ActivityMapBinding> implements OnGetSuggestionResultListener, LocationController.OnSuccessListener {
    private BaiduMap baiduMap;
    private SuggestionSearch suggestionSearch;
    /**
     * city limits suggestion searches. It starts from the saved "city" preference and is replaced
     * by the city of the first accepted location fix.
     */
    private String city, addressName;
    /**
     * The point that save returns. It is written by the intent extras, POI taps, suggestion picks
     * and the first accepted location fix.
     */
    private LatLng selectLatLng;
    private LocationService locationService;

    private AddressSearchAdapter addressSearchAdapter;
    /**
     * The last suggestion list received. Adapter positions index into it because the adapter rows
     * are built from it in the same order.
     */
    private List<SuggestionResult.SuggestionInfo> suggestions;

    /**
     * True while the screen still wants one device fix to set the point. The location listener
     * clears it after the first accepted fix.
     */
    private boolean isLocation;

    @Override
    public ActivityMapBinding getBinding(LayoutInflater inflater) {
        return ActivityMapBinding.inflate(inflater);
    }

    @Override
    public String getToolBarTitle() {
        return getString(R.string.family_location);
    }

    @Override
    public void init() {
        initView();
    }

    public void initView() {
        LocationController.getInstance().setApplication(getApplication());
        setRightText(getString(R.string.save));
        setRightVisible(true);
        baiduMap = binding.bmapView.getMap();
        // Falls back to a resource string when no city has been saved under "city".
        city = SharedPreferenceUtil.getInstance().get("city", getResources().getString(R.string.mf_common_default_cithing_name));
        locationService = new LocationService(getApplicationContext());
        addressName = getIntent().getStringExtra("name");
        Bundle bundle = getIntent().getExtras();
        double latitude = getIntent().getDoubleExtra("lat", 40.716922);
        double longitude = getIntent().getDoubleExtra("lon", -73.984551);
        selectLatLng = new LatLng(latitude, longitude);
        // Any extras at all replace the point above, and missing coordinates keep the defaults.
        if (bundle != null) {
            selectLatLng = new LatLng(bundle.getDouble("lat", latitude), bundle.getDouble("lon", longitude));
        }
        if (!TextUtils.isEmpty(addressName)) {
            binding.etAddress.setText(addressName);
        }
        if (getIntent().hasExtra("isLocation")) {
            isLocation = getIntent().getBooleanExtra("isLocation", false);
        } else {
            // Without an explicit flag, a coordinate of -1 or 0 means no usable point was passed,
            // so a fix is wanted. For example, lat 0 gives true, while an intent without "lat" and
            // "lon" gets the nonzero defaults and gives false.
            isLocation = !(latitude != -1 && longitude != -1 && latitude != 0 && longitude != 0);
        }
        // Taps on empty map do nothing. Only a POI tap changes the choice, and it sets name, point
        // and marker together.
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {

            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {
                addressName = mapPoi.getName();
                binding.etAddress.setText(addressName);
                selectLatLng = mapPoi.getPosition();
                showLocation(mapPoi.getPosition());
            }
        });
        binding.etAddress.setOnTextChange(this::onSearchTextChanged);
        LocationController.getInstance().requestLocationPermission(this, 1000, getString(R.string.mf_family_location_permission_again));
    }

    private void onSearchTextChanged(String searchText) {
        // Empty text clears the list only when an adapter already exists. With no adapter yet, the
        // empty text falls through to the checks below.
        if (TextUtils.isEmpty(searchText) && addressSearchAdapter != null) {
            addressSearchAdapter.getData().clear();
            addressSearchAdapter.notifyDataSetChanged();
            return;
        } else if (searchText.equals(addressName)) {
            return;
        }

        // Created once, on the first search, and destroyed in onDestroy. Its results come back
        // through onGetSuggestionResult.
        if (suggestionSearch == null) {
            suggestionSearch = SuggestionSearch.newInstance();
            suggestionSearch.setOnGetSuggestionResultListener(this);
        }

        suggestionSearch.requestSuggestion(new SuggestionSearchOption()
                .city(city)
                .keyword(searchText));
    }

    /**
     * Registered by startLocationService and removed again in onDestroy.
     */
    private BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation == null) {
                return;
            }

            // 167: server-side location failure. Only the first fix is taken: the client reports
            // every 3 s, and a later fix would replace the point the user picked since.
            if (bdLocation.getLocType() != 167 && isLocation) {
                isLocation = false;
                LatLng baiduLatLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                selectLatLng = baiduLatLng;
                showLocation(baiduLatLng);
                // The district becomes the shown and saved name, and the city becomes the scope
                // for later suggestion searches.
                addressName = bdLocation.getDistrict();
                binding.etAddress.setText(bdLocation.getDistrict());
                city = bdLocation.getCity();
            }

        }
    };

    /**
     * Clears every overlay first, so at most one marker is on the map, then centres on the point
     * at zoom 18. A null point changes nothing.
     */
    private void showLocation(LatLng baiduLatLng) {
        if (baiduLatLng == null) {
            return;
        }

        baiduMap.clear();
        MarkerOptions option = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_mark))
                .position(baiduLatLng);
        baiduMap.addOverlay(option);
        MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                .target(baiduLatLng)
                .zoom(18f)
                .build());
        baiduMap.setMapStatus(update);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view has its own lifecycle calls, forwarded here just as onResume and onPause
        // forward theirs.
        binding.bmapView.onDestroy();
        if (suggestionSearch != null) {
            suggestionSearch.destroy();
        }

        if (locationService != null) {
            locationService.unregisterListener(locationListener);
        }

        if (baiduMap != null) {
            baiduMap.clear();
        }
    }

    @Override
    public void onGetSuggestionResult(SuggestionResult suggestionResult) {
        // Stores the list before rebuilding the rows so that a later item click can read the
        // matching SuggestionInfo. A null list clears the rows instead.
        suggestions = suggestionResult.getAllSuggestions();
        updateSuggestionList();
    }

    /**
     * The adapter and its click listener are made once, on the first non-null result. Later
     * results only swap its data.
     */
    private void updateSuggestionList() {
        if (suggestions == null) {
            if (addressSearchAdapter != null) {
                addressSearchAdapter.getData().clear();
                addressSearchAdapter.notifyDataSetChanged();
                return;
            }
            return;
        }
        List<String> addresses = new ArrayList<>();
        for (SuggestionResult.SuggestionInfo suggestionInfo : suggestions) {
            String address = suggestionInfo.getKey();
            addresses.add(address);
        }
        if (addressSearchAdapter != null) {
            addressSearchAdapter.setNewData(addresses);
            return;
        }

        addressSearchAdapter = new AddressSearchAdapter(addresses);
        binding.recyclerView.setAdapter(addressSearchAdapter);

        addressSearchAdapter.setOnItemClickListener((MapMapActivity.this::onAddressItemClick));
    }

    private void onAddressItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes suggestions, which matches the rows built in updateSuggestionList. A
        // suggestion without a point keeps the previous selectLatLng, so only the name changes.
        addressName = suggestions.get(position).getKey();
        selectLatLng = suggestions.get(position).getPt() != null ? suggestions.get(position).getPt() : selectLatLng;
        binding.etAddress.setText(addressName);
        showLocation(selectLatLng);
        // Emptying the rows after a pick hides the suggestion list.
        addressSearchAdapter.getData().clear();
        addressSearchAdapter.notifyDataSetChanged();
    }

    /**
     * Each call reuses the existing service. onDestroy unregisters the listener from it.
     */
    private void startLocationService() {
        if (locationService == null) {
            locationService = new LocationService(getApplicationContext());
        }
        // Unregisters before registering because onResume may call this again on each resume while
        // isLocation is still true.
        locationService.unregisterListener(locationListener);
        locationService.registerListener(locationListener);
        locationService.setOption(locationService.getOption());
        locationService.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.bmapView.onResume();
        // Location runs only with both location permissions granted and while isLocation is still
        // true. After the first fix clears the flag, a resume only redraws the marker at
        // selectLatLng.
        if (AcpUtils.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION) && isLocation) {
            startLocationService();
        } else {
            showLocation(selectLatLng);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.bmapView.onPause();
    }

    @Override
    public void onRightClick(View view) {

        // The field text only has to be non-empty. The saved name is addressName, the last picked
        // or located name.
        if (TextUtils.isEmpty(binding.etAddress.getText())) {
            ToastUtil.showToast(this, getString(R.string.mf_family_empty_adress_tip));
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("name", addressName);
        intent.putExtra("lat", selectLatLng.latitude);
        intent.putExtra("lon", selectLatLng.longitude);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Once the service exists, each start restarts it. The listener only acts while isLocation
        // is true.
        if (locationService != null) {
            locationService.start();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        // A permanent denial opens the settings dialog and keeps the screen open. Any other denial
        // shows a toast and closes the screen.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AcpUtils.showPermissionDialog(MapMapActivity.this, getString(R.string.thing_request_fail_to_open), getString(R.string.cancel), getString(R.string.thing_geofence_privacy_set));
        } else {
            ToastUtil.showToastRes(this, R.string.mf_family_location_failed_tips);
            finish();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // A location run is requested only when the point still has to come from the device.
        if (isLocation) {
            LocationController.getInstance().startLocation(this);
        }
    }

    @Override
    public void onSuccess() {
        // Redraws selectLatLng without changing it.
        showLocation(selectLatLng);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
