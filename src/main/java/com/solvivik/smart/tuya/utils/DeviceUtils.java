/*
 * Turns SDK device and group beans into the app's BaseDeviceBean, reads switch state from DP
 * values and the product schema, opens device, group or camera panels, and sorts and toggles
 * devices. A group is marked by setChecked(true) and keeps its numeric id in sortIndex; openPanel
 * and toggleSwitch branch on isChecked and use sortIndex for groups. hasSwitch, getSwitchDpCode
 * and isDeviceOn share one rule: a schema entry counts as a switch when its code, lowercased,
 * equals "switch". toggleSwitch passes a BaseDeviceBean where a DeviceBean is expected, so these
 * switch helpers work on both.
 */
package com.solvivik.smart.tuya.utils;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.panelcaller.api.AbsPanelCallerService;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import com.calverex.smart.sdk.bean.ProductBean;
import com.calverex.smart.sdk.enums.ThingDevicePublishModeEnum;
import com.solvivik.smart.common.Constants;
import com.solvivik.smart.manager.CacheDeviceManager;
import com.solvivik.smart.tuya.bean.BaseDeviceBean;
import com.solvivik.smart.tuya.manager.TuyaApiManager;
import com.solvivik.smart.utils.LgUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DeviceUtils {
    /**
     * 获取基础设备列表
     *
     * @param deviceBeans deviceBean，设备信息类，包含设备的产品信息和已激活设备的数据点信息。 用于表示一个设备的信息。
     * @return List<BaseDeviceBean>
     */
    public static List<BaseDeviceBean> toBaseDeviceBeans(List<DeviceBean> deviceBeans) {
        List<BaseDeviceBean> baseDeviceBeans = new ArrayList<>();
        // Null or empty input yields a new empty list, never null.
        if (null == deviceBeans || deviceBeans.size() == 0) {
            return baseDeviceBeans;
        }

        // Conversion is one-to-one and keeps the input order; each element must be non-null.
        for (DeviceBean deviceBean : deviceBeans) {
            BaseDeviceBean baseDeviceBean = toBaseDeviceBean(deviceBean);
            baseDeviceBeans.add(baseDeviceBean);
        }
        return baseDeviceBeans;
    }

    public static BaseDeviceBean toBaseDeviceBean(DeviceBean deviceBean) {
        BaseDeviceBean baseDeviceBean = new BaseDeviceBean();
        baseDeviceBean.setSkills(deviceBean.getSkills());
        baseDeviceBean.setName(deviceBean.getName());
        baseDeviceBean.setProductBean(deviceBean.getProductBean());
        baseDeviceBean.setDps(deviceBean.getDps());
        baseDeviceBean.setDisplayOrder(deviceBean.getDisplayOrder());
        baseDeviceBean.setLocalKey(deviceBean.getLocalKey());
        baseDeviceBean.setProductId(deviceBean.getProductId());
        baseDeviceBean.setHomeDisplayOrder(deviceBean.getHomeDisplayOrder());
        // The device counts as online when the local flag is TRUE (null counts as not) or the
        // cloud reports it online. For example, local null with cloud online gives true.
        baseDeviceBean.setIsOnline(Boolean.TRUE.equals(deviceBean.getIsOnline()) || deviceBean.isCloudOnline());
        baseDeviceBean.setDevId(deviceBean.getDevId());
        baseDeviceBean.setIconUrl(deviceBean.getIconUrl());
        baseDeviceBean.setSwitchDp(deviceBean.getSwitchDp());
        baseDeviceBean.setIsShare(deviceBean.getIsShare());
        baseDeviceBean.setHgwBean(deviceBean.getHgwBean());
        return baseDeviceBean;
    }

    public static List<BaseDeviceBean> groupsToBaseDeviceBeans(List<GroupBean> groups) {
        List<BaseDeviceBean> devices = new ArrayList<>();
        if (null == groups || groups.size() == 0) {
            return devices;
        }
        for (GroupBean group : groups) {
            BaseDeviceBean baseDeviceBean = groupToBaseDeviceBean(group);
            devices.add(baseDeviceBean);
        }
        return devices;
    }

    public static BaseDeviceBean groupToBaseDeviceBean(GroupBean groupBean) {
        BaseDeviceBean baseDeviceBean = new BaseDeviceBean();
        baseDeviceBean.setName(groupBean.getName());
        baseDeviceBean.setDps(groupBean.getDps());
        baseDeviceBean.setProductId(groupBean.getProductId());
        baseDeviceBean.setDisplayOrder(groupBean.getDisplayOrder());
        // The group id is stored as text in devId and again as a number in sortIndex, and group
        // panel and publish calls use sortIndex.
        baseDeviceBean.setDevId(String.valueOf(groupBean.getId()));
        baseDeviceBean.setIconUrl(groupBean.getIconUrl());
        // The checked flag marks the bean as a group for openPanel and toggleSwitch.
        baseDeviceBean.setChecked(true);
        baseDeviceBean.setHomeDisplayOrder(groupBean.getHomeDisplayOrder());
        baseDeviceBean.setIsShare(groupBean.isShare());
        baseDeviceBean.setSortIndex(groupBean.getId());
        // Starts from the group's own flag, which the member loop below can only raise to online.
        baseDeviceBean.setIsOnline(groupBean.getIsOnline());
        baseDeviceBean.setLocalKey(groupBean.getLocalKey());
        if (null != groupBean.getDeviceBeans() && groupBean.getDeviceBeans().size() > 0) {
            // A group's product, skills and switch DP come from its first member only.
            baseDeviceBean.setProductBean(groupBean.getDeviceBeans().get(0).getProductBean());
            baseDeviceBean.setSkills(groupBean.getDeviceBeans().get(0).getSkills());
            baseDeviceBean.setSwitchDp(groupBean.getDeviceBeans().get(0).getSwitchDp());
            // Members whose flag is null or false are skipped, and the first online member makes
            // the group online and stops the loop. For example, flags [null, false, true] end
            // online at the third member; if no member is online, the group's own flag stays.
            for (DeviceBean bean : groupBean.getDeviceBeans()) {
                //有一个在线，则该群组在线
                if (bean.getIsOnline() != null) {
                    if (bean.getIsOnline()) {
                        baseDeviceBean.setIsOnline(bean.getIsOnline());
                        break;
                    }
                }
            }
        } else {
            // A shared group with no members is treated as online; an unshared one keeps its own
            // flag.
            if (groupBean.isShare()) {
                baseDeviceBean.setIsOnline(true);
            }
        }
        return baseDeviceBean;
    }

    /**
     * 设备是否有开关
     *
     * @return true 有 false 没有
     */
    public static boolean hasSwitch(DeviceBean deviceBean) {
        // dps is keyed by DP id as text, so switchDp is turned into a string; for example, 1
        // becomes "1".
        String switchDpCode = String.valueOf(deviceBean.getSwitchDp());

        //根据dp点数据类型判断
        Object isOnObj = deviceBean.getDps().get(switchDpCode);
        // A boolean at the switch DP proves a switch on its own. Otherwise the product schema is
        // checked, and dps must be non-null either way.
        if (isOnObj instanceof Boolean) {
            return true;
        }
        //根据产品功能点判断
        ProductBean productBean = deviceBean.getProductBean();
        if (productBean == null) return false;
        ProductBean.SchemaInfo schemaInfo = productBean.getSchemaInfo();
        if (schemaInfo == null) return false;

        Map<String, SchemaBean> map = schemaInfo.getDpCodeSchemaMap();
        for (String key : map.keySet()) {
            // The match ignores case but must be exact: "Switch" matches and "switch_1" does not.
            if (key.toLowerCase(Locale.ROOT).equals("switch")) {
                return true;
            }
        }

        return false;
    }

    /**
     * 获取开关id
     *
     * @return dpCode
     */
    public static String getSwitchDpCode(DeviceBean deviceBean) {
        String switchDpCode = String.valueOf(deviceBean.getSwitchDp());

        ProductBean productBean = deviceBean.getProductBean();

        // Without a product or schema, the switchDp id is returned unchanged.
        if (productBean == null) return switchDpCode;
        ProductBean.SchemaInfo schemaInfo = productBean.getSchemaInfo();
        if (schemaInfo == null) return switchDpCode;

        Map<String, SchemaBean> map = schemaInfo.getDpCodeSchemaMap();
        // The loop does not stop at a match, so if several keys match regardless of case, the last
        // bool entry in map iteration order wins.
        for (String key : map.keySet()) {
            if (key.toLowerCase(Locale.ROOT).equals("switch")) {
                SchemaBean bean = map.get(key);
                // Only a bool-typed switch entry replaces the default; a non-bool entry leaves the
                // switchDp id.
                if (bean.getSchemaType().equals("bool")) {
                    switchDpCode = bean.getId();
                }
            }
        }
        return switchDpCode;
    }

    /**
     * 设备是否开启
     *
     * @return true 开启 false 关闭
     */
    public static boolean isDeviceOn(DeviceBean deviceBean) {
        String switchDpCode = String.valueOf(deviceBean.getSwitchDp());

        //获取 开关 的Dp点
        //根据dp点数据类型判断
        Object aSwitch = deviceBean.getDps().get(switchDpCode);
        //根据标识符判断
        ProductBean productBean = deviceBean.getProductBean();
        // Without a product bean or schema the result is false, even when dps holds a boolean at
        // switchDp.
        if (productBean == null) return false;

        ProductBean.SchemaInfo schemaInfo = productBean.getSchemaInfo();
        if (schemaInfo == null) return false;

        Map<String, SchemaBean> map = schemaInfo.getDpCodeSchemaMap();
        for (String key : map.keySet()) {
            if (key.toLowerCase(Locale.ROOT).equals("switch")) {
                SchemaBean bean = map.get(key);
                // The first bool "switch" entry decides, read by that entry's id rather than by
                // switchDp.
                if ("bool".equals(bean.getSchemaType())) {
                    // A missing value for that DP in dps counts as off.
                    return Boolean.TRUE.equals(deviceBean.getDps().get(bean.getId()));
                }
            }
        }

        // Used only when the schema has no bool "switch" entry.
        if (aSwitch instanceof Boolean) {
            return (boolean) aSwitch;
        }

        return false;
    }


    /**
     * 跳转设备面板
     *
     * @param activity     Activity
     * @param deviceDevUrl String
     * @param bundle       Bundle
     */
    public static void goPanel(Activity activity, String deviceDevUrl, Bundle bundle) {
        AbsPanelCallerService absPanelCallerService = MicroContext.getServiceManager().findServiceByInterface(AbsPanelCallerService.class.getName());
        absPanelCallerService.goPanelWithCheckAndTip(
                activity,
                deviceDevUrl,
                bundle
        );
    }


    public static void openPanel(Activity activity, BaseDeviceBean baseDeviceBean, Bundle bundle) {
        // Groups open by their numeric sortIndex, not by devId.
        if (baseDeviceBean.isChecked()) {
            //群组跳转
            goGroupPanel(activity, baseDeviceBean.getSortIndex());
        } else {
            // The camera route is taken only when Constants.versionCode is 4 and the product
            // category is exactly "sp". It passes devId under both "devId" and
            // "extra_camera_uuid", and the return skips the standard panel.
            if (Constants.versionCode == 4 && baseDeviceBean.getProductBean() != null && baseDeviceBean.getProductBean().getCategory() != null && baseDeviceBean.getProductBean().getCategory().equals("sp")) {
                ARouter.getInstance()
                        .build("/ipc/CameraActivity")
                        .withString("devId", baseDeviceBean.getDevId())
                        .withString("extra_camera_uuid", baseDeviceBean.getDevId())
                        .navigation();
                return;
            }

            //设备跳转
            goPanel(activity, baseDeviceBean.getDevId(), bundle);
        }
    }

    /**
     * 跳转群组面板
     *
     * @param activity Activity
     * @param groupId  群组Sort Index
     */
    public static void goGroupPanel(Activity activity, long groupId) {
        boolean isAdmin = false;
        // Admin rights come from the current home's cached bean; when no bean exists for that id,
        // for example -1 with no home chosen, isAdmin stays false.
        if (null != ThingHomeSdk.getDataInstance().getHomeBean(TuyaApiManager.getInstance().getCurrentHomeId())) {
            isAdmin = ThingHomeSdk.getDataInstance().getHomeBean(TuyaApiManager.getInstance().getCurrentHomeId()).isAdmin();
        }

        AbsPanelCallerService absPanelCallerService = MicroContext.getServiceManager().findServiceByInterface(AbsPanelCallerService.class.getName());
        absPanelCallerService.goPanelWithCheckAndTip(
                activity,
                groupId,
                isAdmin
        );
    }

    public static void openDevicePanel(Activity activity, BaseDeviceBean device) {
        // The whole device is written as JSON to the debug log.
        LgUtil.logDebug("openDevicePanel :" + JSON.toJSONString(device));
        // The device is cached before the panel opens, so code that later reads CacheDeviceManager
        // sees this device.
        CacheDeviceManager.getInstance().setDevice(device);
        openPanel(activity, device, new Bundle());
    }

    public static void sortByHomeDisplayOrder(List<BaseDeviceBean> devices) {
        // Sorts in descending order, so orders 5, 1, 3 become 5, 3, 1. The subtraction orders
        // correctly only while the difference fits in an int.
        Collections.sort(devices, (devicebean1, devicebean2) -> devicebean2.getHomeDisplayOrder() - devicebean1.getHomeDisplayOrder());
    }

    public static void sortByDisplayOrder(List<BaseDeviceBean> devices) {
        // Uses the same descending subtraction rule as above, applied to displayOrder.
        Collections.sort(devices, (devicebean1, devicebean2) -> devicebean2.getDisplayOrder() - devicebean1.getDisplayOrder());
    }

    /**
     * Reads the current state through isDeviceOn and writes its negation to the DP given by
     * getSwitchDpCode, so a schema "switch" DP is both read and written.
     */
    public static void toggleSwitch(final BaseDeviceBean device) {
        Map<String, Object> map = new HashMap<>();
        boolean isDeviceOn = isDeviceOn(device);
        //设备switchDp点
        String switchDpCode = getSwitchDpCode(device);

        // For example, a device that is off with switch code "1" gets the payload {"1":true}.
        map.put(switchDpCode, !isDeviceOn);
        String payload = JSON.toJSONString(map);
        // The callback is null, so the result of either publish is not reported to the caller.
        if (device.isChecked()) {
            //控制群组
            ThingHomeSdk.newGroupInstance(device.getSortIndex()).publishDps(payload, ThingDevicePublishModeEnum.ThingDevicePublishModeAuto, null);
        } else {
            //控制设备
            ThingHomeSdk.newDeviceInstance(device.getDevId()).publishDps(payload, ThingDevicePublishModeEnum.ThingDevicePublishModeAuto, null);
        }
    }
}
