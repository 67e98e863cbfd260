/*
 * Drives the home device-management screen by loading the current home's detail into homeLiveData,
 * saving a new device order, and deleting a batch of selected entries one at a time. Deletion
 * works as a chain: deleteDevices looks at the first entry of the shared deviceList field and
 * picks a removal call from its checked and shared flags. Each success callback drops that entry
 * and calls deleteDevices again. When the list runs out, TuyaApiManager observers are notified and
 * the home detail is reloaded, so homeLiveData reflects the deletions.
 */
package com.solvivik.smart.device.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apkfuns.logutils.LogUtils;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.DeviceAndGroupInHomeBean;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.interior.enums.BizParentTypeEnum;
import com.calverex.smart.sdk.api.IResultCallback;
import com.solvivik.smart.base.BaseViewModel;
import com.solvivik.smart.device.R;
import com.solvivik.smart.tuya.api.SocketBusiness;
import com.solvivik.smart.tuya.bean.BaseDeviceBean;
import com.solvivik.smart.tuya.manager.TuyaApiManager;

import java.util.ArrayList;
import java.util.List;

public class DeviceManagerViewModel extends BaseViewModel {
    /**
     * Receives each HomeBean fetched by loadHomeDetail and is left unchanged when the fetch fails.
     */
    private MutableLiveData<HomeBean> homeLiveData = new MutableLiveData<>();
    /**
     * Holds the same list object the caller passed to deleteDevices, not a copy, and every success
     * callback removes index 0 from it, so the caller's list shrinks as entries are deleted.
     */
    private List<BaseDeviceBean> deviceList;
    private MutableLiveData<Boolean> resultLiveData = new MutableLiveData<>();

    public DeviceManagerViewModel(@NonNull Application application) {
        super(application);
        // The home detail is requested as soon as the view model is created, so observers of
        // homeLiveData get data without a separate load call.
        loadHomeDetail();
    }

    public MutableLiveData<Boolean> getResultLiveData() {
        return resultLiveData;
    }

    /**
     * The list order becomes the device order in the home, so entry i of deviceList becomes entry
     * i of the request. The method posts true to resultLiveData on success and false on error.
     */
    public void sortDevices(List<BaseDeviceBean> deviceList) {
        showLoading();
        List<DeviceAndGroupInHomeBean> sortResult = new ArrayList<>();
        for (BaseDeviceBean device : deviceList) {
            DeviceAndGroupInHomeBean deviceAndGroupInHomeBean = new DeviceAndGroupInHomeBean();
            deviceAndGroupInHomeBean.setBizId(device.getDevId());
            // A checked entry is sent as a group and an unchecked one as a device, and both use
            // the entry's devId as the biz id.
            deviceAndGroupInHomeBean.setBizType(device.isChecked() ? BizParentTypeEnum.GROUP.getType() : BizParentTypeEnum.DEVICE.getType());
            sortResult.add(deviceAndGroupInHomeBean);
        }
        ThingHomeSdk.newHomeInstance(getHomeId()).sortDevInHome(String.valueOf(getHomeId()), sortResult, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                notifyLoadingSuccessAsync();
                LogUtils.e("onResponseException" + error);
                resultLiveData.setValue(false);
            }

            @Override
            public void onSuccess() {
                notifyLoadingSuccessAsync();
                showToast(getString(R.string.success));
                resultLiveData.setValue(true);
            }
        });
    }

    /**
     * Each call handles only the head of the list, and the next entry is handled when that removal
     * succeeds. For example, with [A checked and shared, B unchecked and not shared], it sends
     * removeSharedResource(A.sortIndex); on success A is removed and the call repeats with [B],
     * which goes to removeDevice(B.devId); after B succeeds the list is empty, so observers are
     * notified and the home reloads. A failure stops the chain and leaves the failed entry and
     * those after it in the list.
     */
    public void deleteDevices(List<BaseDeviceBean> deviceList) {
        this.deviceList = deviceList;
        // An empty list still refreshes observers and the home detail, with no remote removal.
        if (deviceList.size() == 0) {
            TuyaApiManager.getInstance().notifyObservers();
            loadHomeDetail();
            return;
        }
        BaseDeviceBean baseDeviceBean = deviceList.get(0);
        // Checked entries are removed by sortIndex and unchecked ones by devId, and the share flag
        // then picks the shared or owned variant.
        if (baseDeviceBean.isChecked()) {
            if (baseDeviceBean.isShare) {
                new SocketBusiness().removeSharedResource(baseDeviceBean.getSortIndex(), new Business.ResultListener<Object>() {
                    @Override
                    public void onFailure(BusinessResponse bizResponse, Object o, String s) {
                        notifyLoadingSuccessAsync();
                        showToast(bizResponse.getErrorMsg());
                    }

                    @Override
                    public void onSuccess(BusinessResponse bizResponse, Object o, String s) {
                        DeviceManagerViewModel.this.deviceList.remove(0);
                        if (DeviceManagerViewModel.this.deviceList.size() == 0) {
                            TuyaApiManager.getInstance().notifyObservers();
                            loadHomeDetail();
                            return;
                        }
                        deleteDevices(DeviceManagerViewModel.this.deviceList);
                    }
                });
            } else
                dismissGroup(baseDeviceBean.getSortIndex());
        } else {
            if (baseDeviceBean.getIsShare())
                removeReceivedDeviceShare(baseDeviceBean.getDevId());
            else
                removeDevice(baseDeviceBean.getDevId());
        }

    }

    private void removeReceivedDeviceShare(String devId) {
        showLoading();
        ThingHomeSdk.getDeviceShareInstance().removeReceivedDevShare(devId, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                notifyLoadingSuccessAsync();
                LogUtils.e("onResponseException" + error);
                showToast(error);
            }

            @Override
            public void onSuccess() {
                notifyLoadingSuccessAsync();
                deviceList.remove(0);
                if (deviceList.size() == 0) {
                    TuyaApiManager.getInstance().notifyObservers();
                    loadHomeDetail();
                    return;
                }
                deleteDevices(deviceList);
            }
        });
    }

    private void removeDevice(String devId) {
        showLoading();
        ThingHomeSdk.newDeviceInstance(devId).removeDevice(new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                notifyLoadingSuccessAsync();
                LogUtils.e("onResponseException" + error);
                showToast(error);
            }

            @Override
            public void onSuccess() {
                notifyLoadingSuccessAsync();
                deviceList.remove(0);
                if (deviceList.size() == 0) {
                    TuyaApiManager.getInstance().notifyObservers();
                    loadHomeDetail();
                    return;
                }
                // Only this path waits 500 ms before the next deletion, while the other success
                // paths call deleteDevices at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        deleteDevices(deviceList);
                    }
                },500);
            }
        });
    }

    /**
     * groupId is the entry's sortIndex. This method starts no loading itself, and on error it
     * dismisses loading, logs and shows the error.
     */
    private void dismissGroup(long groupId) {
        ThingHomeSdk.newGroupInstance(groupId).dismissGroup(new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                notifyLoadingSuccessAsync();
                LogUtils.e("onResponseException" + error);
                showToast(error);
            }

            @Override
            public void onSuccess() {
                notifyLoadingSuccessAsync();
                deviceList.remove(0);
                if (deviceList.size() == 0) {
                    TuyaApiManager.getInstance().notifyObservers();
                    loadHomeDetail();
                    return;
                }
                deleteDevices(deviceList);
            }
        });
    }

    public void loadHomeDetail() {
        showLoading();
        ThingHomeSdk.newHomeInstance(getHomeId()).getHomeDetail(new IThingHomeResultCallback() {
            @Override
            public void onError(String errorCode, String error) {
                showEmptyData();
                notifyLoadingSuccessAsync();
            }

            @Override
            public void onSuccess(HomeBean homeBean) {
                notifyLoadingSuccessAsync();
                // An empty home is signalled only when both the owned and the shared device lists
                // are empty, and the HomeBean is posted either way.
                if (homeBean.getDeviceList().size() == 0 && homeBean.getSharedDeviceList().size() == 0) {
                    showEmptyData();
                }
                homeLiveData.setValue(homeBean);
            }
        });
    }

    public MutableLiveData<HomeBean> getHomeLiveData() {
        return homeLiveData;
    }

    public RecyclerView.LayoutManager createLayoutManager(Activity activity) {
        // Display type 0 gives a vertical list, and any other value gives a two-column grid.
        return getDisplayType() == 0 ? new LinearLayoutManager(activity) : new GridLayoutManager(activity, 2);
    }
}
