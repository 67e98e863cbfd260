/*
 * Adds extra entries to a device or group "more" menu: for each requested key, it either builds an
 * IMenuBean whose label is looked up by resource name or returns null to add nothing. Device keys
 * decide separately whether to show feedback, cloud connection and gateway replacement. Groups
 * only get feedback, and the async variants do nothing. The last constructor argument is the tag
 * that CustomPanelMoreItemClickService matches when an entry is tapped.
 */
package com.solvivik.smart.service;

import android.content.Context;

import com.calverex.smart.panel.usecase.panelmore.bean.IMenuBean;
import com.calverex.smart.panel.usecase.panelmore.service.IMenuItemCallback;
import com.calverex.smart.panel.usecase.panelmore.service.PanelMoreMenuService;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import com.solvivik.smart.manager.NfcManager;
import com.solvivik.smart.utils.LgUtil;
import com.solvivik.tuya.R;

public class CustomPanelMoreExpandService extends PanelMoreMenuService {

    /**
     * Only three keys can produce an item. Any other key, or a key whose conditions fail, returns
     * null.
     */
    @Override
    public IMenuBean insertDevMenuItem(Context context, String key, boolean isDelete, DeviceBean dev, float order) {

        LgUtil.logInfo("insertDevMenuItem>>" + key + "____" + order);
        LgUtil.logInfo("c_insert_feedback".equals(key));
        // 获取自定义文字资源 ID
        int textResId = context.getResources().getIdentifier(
                "mf_user_frag_iconfeedback_str",
                "string", // 资源类型为字符串
                context.getPackageName() // 当前应用的包名
        );
        // key must not be null here because it is dereferenced directly. If the resource name
        // above is absent, getIdentifier returns 0 and getString then throws.
        if (key.equals("c_insert_feedback")) {
            IMenuBean iMenuBean = new IMenuBean(context.getString(textResId), "", "1", String.valueOf(textResId), order, "c_insert_feedback");
            return iMenuBean;
        }else if(key.equals("c_insert_device_cloud")){
            // Every condition must hold to continue: a Bluetooth device whose product has Wi-Fi,
            // with non-null meta whose "wifiEnable" is exactly Boolean.FALSE. A missing entry
            // gives null, which is not FALSE, so the item is hidden, and so is a TRUE entry.
            if (!dev.isBluetooth() || !dev.getProductBean().hasWifi() || null == dev.getMeta() || !Boolean.FALSE.equals(dev.getMeta().get("wifiEnable"))) {
                return null;
            }
            // With no Wi-Fi config service registered in NfcManager, the cloud entry is not
            // offered.
            if(NfcManager.getInstance().getWifiConfigService()==null){
                return null;
            }
            // 获取自定义文字资源 ID
            int textResId2 = context.getResources().getIdentifier(
                    "mf_device_cloud_connection",
                    "string", // 资源类型为字符串
                    context.getPackageName() // 当前应用的包名
            );
            IMenuBean iMenuBean = new IMenuBean(context.getString(textResId2), "", "1", String.valueOf(textResId2), order, "c_insert_device_cloud");
            return iMenuBean;
        }else if("c_replace_faulthing_gateway".equals(key)){
            // The null check makes this branch tolerate a missing device. The device must be
            // ZigBee-Wi-Fi and its category must contain "wg", otherwise control falls through to
            // null.
            if(dev!=null&&dev.isZigBeeWifi()&&dev.getDeviceCategory().contains("wg")){
                int textResId2 = context.getResources().getIdentifier(
                        "thing_migration_toolbar_title",
                        "string", // 资源类型为字符串
                        context.getPackageName() // 当前应用的包名
                );
                IMenuBean iMenuBean = new IMenuBean(context.getString(textResId2), "", "1", String.valueOf(textResId2), order, "c_replace_faulthing_gateway");
                return iMenuBean;
            }
        }
        return null;
    }

    /**
     * Only "c_insert_feedback" yields an item. The label comes from the looked-up name, while the
     * fourth argument uses the compiled R.string.feedback id.
     */
    @Override
    public IMenuBean insertGroupMenuItem(Context context, String key, boolean isDelete, GroupBean group, float order) {
        LgUtil.logInfo("insertGroupMenuItem>>" + key);
        // 获取自定义文字资源 ID
        int textResId = context.getResources().getIdentifier(
                "mf_user_frag_iconfeedback_str",
                "string", // 资源类型为字符串
                context.getPackageName() // 当前应用的包名
        );
        if (key.equals("c_insert_feedback")) {
            IMenuBean iMenuBean = new IMenuBean(context.getString(textResId), "", "1", String.valueOf(R.string.feedback), order, "c_insert_feedback");
            return iMenuBean;
        }
        return null;
    }

    /**
     * Never calls callback, so async callers get no item.
     */
    @Override
    public void insertDevMenuItemAsync(Context context, String key, boolean isDelete, DeviceBean dev, float order, IMenuItemCallback callback) {
    }

    @Override
    public void insertGroupMenuItemAsync(Context context, String key, boolean isDelete, GroupBean group, float order, IMenuItemCallback callback) {

    }
}
