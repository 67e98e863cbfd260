/*
 * Keeps a list of device and group cards in LiveData and keeps it current from SDK push events.
 * setDevices replaces the list, publishes it, detaches the listeners made for the previous list
 * and registers new ones: a group listener for each checked bean, using getSortIndex as the group
 * id, and a device listener otherwise, plus BLE auto-connect for Bluetooth-type beans. Listener
 * callbacks rebuild the matching entry from the SDK's cached DeviceBean or GroupBean and republish
 * the same list object. onDestroy detaches everything, while switchDevice and showDeviceMenu send
 * commands and group actions on user request.
 */
package com.solvivik.smart.home.device.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.apkfuns.logutils.LogUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.calverex.group_ui_api.ThingGroupManager;
import com.calverex.smart.android.ble.builder.BleConnectBuilder;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IDevListener;
import com.calverex.smart.sdk.api.IGroupListener;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.api.IThingGroup;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import com.calverex.smart.sdk.enums.ThingDevicePublishModeEnum;
import com.solvivik.smart.base.BaseViewModel;
import com.solvivik.smart.home.R;
import com.solvivik.smart.tuya.bean.BaseDeviceBean;
import com.solvivik.smart.tuya.manager.TuyaApiManager;
import com.solvivik.smart.tuya.utils.DeviceUtils;
import com.solvivik.smart.tuya.utils.LoadingUtil;
import com.solvivik.smart.utils.LgUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class DeviceViewModel extends BaseViewModel {
    /**
     * Held by reference from the caller of setDevices and edited in place by the refresh and
     * online handlers, which replace or change entries but never add or remove any.
     */
    private List<BaseDeviceBean> deviceBeans;
    /**
     * Group and device instances whose listeners are attached; they are kept so
     * unregisterListeners can detach them before a new list is registered or the model is
     * destroyed.
     */
    private final List<IThingGroup> thingGroups = new ArrayList<>();
    private final List<IThingDevice> thingDevices = new ArrayList<>();
    private final MutableLiveData<List<BaseDeviceBean>> devicesLiveData = new MutableLiveData<>();

    public DeviceViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * BLE connection is requested for the whole list first, then each bean gets exactly one
     * listener: checked beans take the group path, the rest the device path keyed by devId.
     */
    private void registerListeners(List<BaseDeviceBean> devices) {
        if(devices==null || devices.size()==0){
            return;
        }

        connectBleDevices(devices);
        for (BaseDeviceBean bean : devices) {
            if (bean.isChecked()) {
                IThingGroup iThingGroup = ThingHomeSdk.newGroupInstance(bean.getSortIndex());
                iThingGroup.registerGroupListener(new IGroupListener() {
                    @Override
                    public void onGroupInfoUpdate(long groupId) {
                        refreshGroup(groupId);
                    }

                    @Override
                    public void onGroupRemoved(long groupId) {
                    }

                    @Override
                    public void onDpUpdate(long groupId, String dpStr) {
                        try {
                            LgUtil.logInfo("iTuyaGroup=" + dpStr);
                            JSONObject jsonObject = new JSONObject(dpStr);
                            // Only pushes whose JSON contains this bean's switch dp code trigger a
                            // refresh; a push without that key is logged and ignored, and a
                            // malformed string lands in the catch and is only logged.
                            if (jsonObject.has(DeviceUtils.getSwitchDpCode(bean))) {
                                refreshGroup(groupId);
                            }
                        } catch (Exception ex) {
                            LgUtil.logInfo(ex.getMessage());
                        }
                    }

                    @Override
                    public void onDpCodeUpdate(long groupId, Map<String, Object> map) {
                        // Unlike onDpUpdate, code-keyed updates refresh the group without checking
                        // for the switch code.
                        refreshGroup(groupId);
                    }
                });
                thingGroups.add(iThingGroup);
            } else {
                IThingDevice iThingDevice = ThingHomeSdk.newDeviceInstance(bean.getDevId());
                thingDevices.add(iThingDevice);
                iThingDevice.registerDevListener(new IDevListener() {

                    @Override
                    public void onDpUpdate(String devId, String dpStr) {
                        LgUtil.logInfo("iTuyaDevice=" + dpStr);
                        try {
                            JSONObject jsonObject = new JSONObject(dpStr);
                            if (jsonObject.has(DeviceUtils.getSwitchDpCode(bean))) {
                                refreshDevice(devId);
                            }
                        } catch (Exception ex) {
                            LgUtil.logInfo(ex.getMessage());
                        }
                    }

                    @Override
                    public void onRemoved(String devId) {
                    }

                    @Override
                    public void onStatusChanged(String devId, boolean online) {
                        // Online changes go through the BLE-aware handler rather than
                        // refreshDevice, so Bluetooth beans take the SDK's local BLE state instead
                        // of the pushed flag.
                        DeviceViewModel.this.onDeviceOnlineChanged(devId, online);
                    }

                    @Override
                    public void onNetworkStatusChanged(String devId, boolean status) {
                        refreshDevice(devId);
                    }

                    @Override
                    public void onDevInfoUpdate(String devId) {
                        refreshDevice(devId);
                    }
                });
            }
        }
    }

    private void dismissGroup(Context context, long groupId) {
        // The context must be an Activity because it is cast for the loading overlay; the overlay
        // is hidden on both success and error.
        LoadingUtil.showLoading((Activity) context);
        ThingHomeSdk.newGroupInstance(groupId).dismissGroup(new IResultCallback() {
            @Override
            public void onSuccess() {
                LoadingUtil.hideLoading();
                // Observers registered with TuyaApiManager are notified, which in HomeFragment
                // reloads homes and sticky scenes.
                TuyaApiManager.getInstance().notifyObservers();
            }

            @Override
            public void onError(String code, String error) {
                DeviceViewModel.this.showToast(error);
                LoadingUtil.hideLoading();
            }
        });
    }

    /**
     * Sets the online flag on every bean whose devId matches case-insensitively, publishes the
     * list, then issues a disconnect and reconnect for beans that are not locally BLE-online.
     */
    private void onDeviceOnlineChanged(String devId, boolean isOnline) {
        LogUtils.e("=======online==============>>>" + isOnline);
        LogUtils.e("=========isBleLocalOnline============>>>" + ThingHomeSdk.getBleManager().isBleLocalOnline(devId));
        if(deviceBeans==null || deviceBeans.size()==0){
            return;
        }
        for (int i = deviceBeans.size() - 1; i >= 0; i--) {
            BaseDeviceBean deviceBean = deviceBeans.get(i);
            // A null bean or empty devId ends the whole method before anything is published, not
            // just this iteration.
            if (deviceBean == null || TextUtils.isEmpty(deviceBean.getDevId())) {
                return;
            }
            if (devId.equalsIgnoreCase(deviceBean.getDevId())) {
                // For Bluetooth-family beans the pushed flag is ignored and the SDK's local BLE
                // state is stored instead.
                if (deviceBean.isBluetooth() || deviceBean.isBlueMeshWifi() || deviceBean.isBlueMesh() || deviceBean.isSingleBle() || deviceBean.isBleMeshWifi()) {
                    boolean isBleLocalOnline = ThingHomeSdk.getBleManager().isBleLocalOnline(devId);
                    deviceBeans.get(i).setIsOnline(isBleLocalOnline);
                } else {
                    deviceBeans.get(i).setIsOnline(isOnline);
                }
            }
        }

        devicesLiveData.setValue(deviceBeans);

        // 重新连接本地不在线的蓝牙设备
        List<BaseDeviceBean> offLineDeviceList = new ArrayList<>();
        // Every bean is checked here, Wi-Fi ones included; the connect and disconnect helpers
        // filter to Bluetooth types, so non-BLE entries in this list cause no calls.
        for (BaseDeviceBean bean : deviceBeans) {
            boolean isBleLocalOnline = ThingHomeSdk.getBleManager().isBleLocalOnline(bean.devId);
            if (!isBleLocalOnline) {
                offLineDeviceList.add(bean);
            }
        }
        if (!offLineDeviceList.isEmpty()) {
            LogUtils.e("=================>>>>offLineDeviceList>>>" + offLineDeviceList.size());
            // Disconnect is issued before connect for the same set, so each offline BLE bean gets
            // a fresh connect request.
            disconnectBleDevices(offLineDeviceList);
            connectBleDevices(offLineDeviceList);
        }
    }

    /**
     * Listeners are detached before the lists are cleared, so no instance dropped from tracking
     * keeps a listener attached.
     */
    private void unregisterListeners() {
        for (IThingDevice iThingDevice : thingDevices) {
            iThingDevice.unRegisterDevListener();
        }
        for (IThingGroup iThingGroup : thingGroups) {
            iThingGroup.unRegisterGroupListener();
        }
        thingDevices.clear();
        thingGroups.clear();
    }

    /**
     * Replaces the entry whose devId matches with a fresh conversion of the SDK's cached
     * DeviceBean; the scan runs from the end and breaks, so only the last match is replaced. If
     * the SDK has no bean for devId, the method returns without republishing.
     */
    private void refreshDevice(String devId) {
        //查找设备
        if(deviceBeans==null || deviceBeans.size()==0){
            return;
        }
        DeviceBean newDevice = ThingHomeSdk.getDataInstance().getDeviceBean(devId);
        if (newDevice == null) {
            return;
        }
        for (int i = deviceBeans.size() - 1; i >= 0; i--) {
            BaseDeviceBean deviceBean = deviceBeans.get(i);
            if (TextUtils.equals(deviceBean.getDevId(), devId)) {
                BaseDeviceBean newBaseDeviceBean = DeviceUtils.toBaseDeviceBean(newDevice);
                deviceBeans.set(i, newBaseDeviceBean);
                break;
            }
        }
        // Republishes even when no entry matched, so observers get the list after every successful
        // lookup.
        devicesLiveData.setValue(deviceBeans);
    }

    /**
     * Builds one auto-connect request per Bluetooth-family bean. The SDK call sits inside the loop
     * with the growing list, so three BLE beans produce three calls, with lists of one, two and
     * three builders.
     */
    public void connectBleDevices(List<BaseDeviceBean> devices){
        List<BleConnectBuilder> builderList = new ArrayList<>();
        for (BaseDeviceBean bean : devices) {
            if (bean.isBluetooth() || bean.isBlueMeshWifi() || bean.isBlueMesh() || bean.isSingleBle() || bean.isBleMeshWifi()) {
                BleConnectBuilder builder = new BleConnectBuilder();
                builder.setAutoConnect(true);
                builder.setDevId(bean.getDevId());
                builderList.add(builder);
                ThingHomeSdk.getBleManager().connectBleDevice(builderList);
            }
        }
    }

    /**
     * Same shape as connectBleDevices, but passes the growing builder list to disconnectBleDevice
     * on each Bluetooth-family bean.
     */
    public void disconnectBleDevices(List<BaseDeviceBean> devices){
        List<BleConnectBuilder> builderList = new ArrayList<>();
        for (BaseDeviceBean bean : devices) {
            if (bean.isBluetooth() || bean.isBlueMeshWifi() || bean.isBlueMesh() || bean.isSingleBle() || bean.isBleMeshWifi()) {
                BleConnectBuilder builder = new BleConnectBuilder();
                builder.setAutoConnect(true);
                builder.setDevId(bean.getDevId());
                builderList.add(builder);
                ThingHomeSdk.getBleManager().disconnectBleDevice(builderList);
            }
        }
    }

    /**
     * When the SDK knows the group, every entry is rebuilt, not only the changed one: its own
     * entry from newGroup, other checked entries from their cached GroupBean and the rest from
     * their cached DeviceBean. Entries the SDK no longer knows keep their old bean, and if
     * newGroup is null nothing is rebuilt but the list is still republished.
     */
    private void refreshGroup(long groupId) {
        //查找设备
        List<BaseDeviceBean> oldBeans = deviceBeans;
        if(oldBeans==null || oldBeans.size()==0){
            return;
        }
        GroupBean newGroup = ThingHomeSdk.getDataInstance().getGroupBean(groupId);
        if (newGroup != null) {
            for (int i = oldBeans.size() - 1; i >= 0; i--) {
                BaseDeviceBean baseDeviceBean = oldBeans.get(i);
                // Group entries are matched by sortIndex, which serves as the group id throughout
                // this class.
                if (baseDeviceBean.getSortIndex() == groupId) {
                    BaseDeviceBean newBaseDeviceBean = DeviceUtils.groupToBaseDeviceBean(newGroup);
                    oldBeans.set(i, newBaseDeviceBean);
                    // Skips the generic rebuild below so the freshly fetched newGroup is not
                    // replaced by a second lookup.
                    continue;
                }

                if (baseDeviceBean.isChecked()) {
                    GroupBean oldGroup = ThingHomeSdk.getDataInstance().getGroupBean(baseDeviceBean.getSortIndex());
                    if (oldGroup != null) {
                        BaseDeviceBean newBaseDeviceBean = DeviceUtils.groupToBaseDeviceBean(oldGroup);
                        oldBeans.set(i, newBaseDeviceBean);
                    }
                } else {
                    DeviceBean oldDevice = ThingHomeSdk.getDataInstance().getDeviceBean(baseDeviceBean.getDevId());
                    if (oldDevice != null) {
                        BaseDeviceBean newBaseDeviceBean = DeviceUtils.toBaseDeviceBean(oldDevice);
                        oldBeans.set(i, newBaseDeviceBean);
                    }
                }
            }
        }
        devicesLiveData.setValue(oldBeans);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches every listener that registerListeners attached for the current list.
        unregisterListeners();
    }

    public MutableLiveData<List<BaseDeviceBean>> getDevicesLiveData() {
        return devicesLiveData;
    }

    /**
     * setValue is used here and in every callback, so this must run on the main thread; the list
     * object itself is kept, so later callbacks change the caller's list.
     */
    public void setDevices(List<BaseDeviceBean> devices) {
        this.deviceBeans = devices;
        devicesLiveData.setValue(devices);
        unregisterListeners();
        registerListeners(devices);
    }

    /**
     * Shows three options: position 0 opens group editing for device.getSortIndex(), position 1
     * dismisses that group, and position 2 (cancel) does nothing. The context is cast to Activity
     * for both actions.
     */
    public void showDeviceMenu(Context context, BaseDeviceBean device) {
        new XPopup.Builder(context).asCenterList(
                        context.getString(R.string.group_no_device),
                        new String[]{context.getString(R.string.group_no_device_manage), context.getString(R.string.group_no_device_dismiss), context.getString(R.string.cancel)},
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                if (position == 0) {
                                    ThingGroupManager.getInstance().editGroup((Activity) context, device.getSortIndex());
                                } else if (position == 1) {
                                    dismissGroup(context, device.getSortIndex());
                                }
                            }
                        })
                .show();
    }

    public void onGroupRemoved2(long groupId) {
    }

    /**
     * 开关设备
     */
    public void switchDevice(BaseDeviceBean bean) {
        // Builds a one-entry map from the switch dp code to the inverse of the current state; a
        // device reported as on yields {code: false}, which fastjson serializes as the dps
        // payload.
        Map<String, Boolean> isOn = new HashMap<>();
        boolean currentStatus = DeviceUtils.isDeviceOn(bean);
        isOn.put(DeviceUtils.getSwitchDpCode(bean), !currentStatus);
        IResultCallback callback = new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                LgUtil.logInfo(error);
            }

            @Override
            public void onSuccess() {
                LgUtil.logInfo("onSuccess");
            }
        };
        // Checked beans are sent as groups addressed by sortIndex, others as single devices by
        // devId; results are only logged, and the list changes only through the registered
        // listeners.
        if (bean.isChecked()) {
            IThingGroup iThingGroup = ThingHomeSdk.newGroupInstance(bean.getSortIndex());
            iThingGroup.publishDps(JSON.toJSONString(isOn), ThingDevicePublishModeEnum.ThingDevicePublishModeAuto, callback);
        } else {
            IThingDevice iThingDevice = ThingHomeSdk.newDeviceInstance(bean.getDevId());
            iThingDevice.publishDps(JSON.toJSONString(isOn), ThingDevicePublishModeEnum.ThingDevicePublishModeAuto, callback);
        }
    }

}
