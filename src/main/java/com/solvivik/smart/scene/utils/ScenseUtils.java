/*
 * Builds the text and icons for rows that show a scene's actions, and looks up scenes in the SDK's
 * cached scene list. bindTaskItem reads a task's action executor and matches it against the fixed
 * executor strings tested by the is* helpers. It then fills the row's ivType, tvKey and tvValue
 * views for delay, run-scene, enable or disable automation, push-message, or device and group
 * actions. bindTaskName resolves a readable name for the run-scene and automation cases, using
 * findSceneById and the device record as fallbacks.
 */
package com.solvivik.smart.scene.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.RoomBean;
import com.calverex.smart.home.sdk.bean.scene.SceneBean;
import com.calverex.smart.home.sdk.bean.scene.SceneTask;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import com.solvivik.smart.impl.ImageLoader;
import com.solvivik.smart.scene.R;
import com.solvivik.smart.utils.LgUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ScenseUtils {
    /**
     * 根据场景id,获取场景
     */
    public static SceneBean findSceneById(String id) {
        List<SceneBean> list = ThingHomeSdk.getSceneManagerInstance().getSceneCaches();
        if (list == null || list.size() == 0) {
            return null;
        }
        for (SceneBean sceneBean : list) {
            if (sceneBean.getId().equals(id)) {
                return sceneBean;
            }
        }
        return null;
    }

    public static boolean isAppPushTrigger(String actionExecutor) {
        return "appPushTrigger".equals(actionExecutor);
    }

    public static boolean isRuleDisable(String actionExecutor) {
        return "ruleDisable".equals(actionExecutor);
    }

    public static boolean isRuleEnable(String actionExecutor) {
        return "ruleEnable".equals(actionExecutor);
    }
    /**
     * Unlike the three checks above, this and isDelay call equals on the argument, so the argument
     * must not be null; bindTaskItem checks getActionExecutor() for null before calling them.
     */
    public static boolean isRuleTrigger(String actionExecutor) {
        return actionExecutor.equals("ruleTrigger");
    }

    public static boolean isDelay(String actionExecutor) {
        return actionExecutor.equals("delay");
    }

    /**
     * The name comes from the first source that gives one: the task's entity name, then the name
     * of a cached scene with the task's entity id, then the name of a device with that id, else an
     * empty string. The result always replaces tvValue.
     */
    public static void bindTaskName(BaseViewHolder baseViewHolder, SceneTask task) {
        String name;
        LgUtil.logInfo("setDisplayName==" + task.getEntityName());
        if (TextUtils.isEmpty(task.getEntityName())) {
            SceneBean sceneBean = findSceneById(task.getEntityId());
            LgUtil.logInfo("sceneBean==" + sceneBean);
            if (sceneBean != null) {
                name = sceneBean.getName();
                LgUtil.logInfo("name==" + name);
            } else {
                LgUtil.logInfo("getEntityId==" + task.getEntityId());
                DeviceBean deviceBean = ThingHomeSdk.getDataInstance().getDeviceBean(task.getEntityId());
                LgUtil.logInfo("deviceBean==" + deviceBean);
                if (deviceBean != null) {
                    name = deviceBean.getName();
                } else {
                    name = "";
                }
            }

        } else {
            name = task.getEntityName();
        }
        baseViewHolder.setText(R.id.tvValue, name);
    }

    public static void bindTaskItem(Context mContext, BaseViewHolder baseViewHolder, SceneTask item) {
        ImageView ivType = (ImageView) baseViewHolder.getView(R.id.ivType);
        // Only the ruleTrigger branch sets a tint, so clearing it here keeps a reused row holder
        // from carrying that tint into a row of another type.
        ivType.clearColorFilter();
        String iconUrl = item.getDevIcon();
        String roomName = "";
        String name = "";
        if (item.getActionExecutor() != null && isDelay(item.getActionExecutor())) {
            baseViewHolder.setText(R.id.tvKey, mContext.getString(R.string.mf_scene_delay_action));
            name = "";
            // The "minutes" value must be present, since toString is called on it. A value whose
            // text is "0" drops the minutes part.
            Object minutes = item.getExecutorProperty().get("minutes");
            if (!minutes.toString().equals("0")) {
                name = minutes + " " + mContext.getString(R.string.mf_scene_minutes);
            }
            // The minutes part already ends with its unit and is joined to the seconds with no
            // separator. For minutes 2 and seconds 5 the text is "2 " + minutes label + "5 " +
            // second label; for minutes 0 it is just "5 " + second label.
            baseViewHolder.setText(R.id.tvValue, name + item.getExecutorProperty().get("seconds") + " " + mContext.getString(R.string.scene_time_unit_second));
            ivType.setImageResource(R.drawable.scene_delay);
        } else if (item.getActionExecutor() != null && isRuleTrigger(item.getActionExecutor())) {//执行其他场景

            // This branch sets the execute image and tints it.
            ivType.setImageResource(R.drawable.scene_execute_smart);
            ivType.setColorFilter(mContext.getResources().getColor(R.color.color_00CC99));
            bindTaskName(baseViewHolder, item);
            baseViewHolder.setText(R.id.tvKey, mContext.getString(R.string.mf_scene_tap_to_run) + ":" + mContext.getString(R.string.mf_scene_execute));
        } else if (item.getActionExecutor() != null && isRuleEnable(item.getActionExecutor())) {//执行自动化
            ivType.setImageResource(R.drawable.scene_execute_smart);
            bindTaskName(baseViewHolder, item);
            baseViewHolder.setText(R.id.tvKey, mContext.getString(R.string.mf_scene_automation) + ":" + mContext.getString(R.string.mf_scene_enable));
        } else if (item.getActionExecutor() != null && isRuleDisable(item.getActionExecutor())) {//执行自动化
            ivType.setImageResource(R.drawable.scene_execute_smart);
            bindTaskName(baseViewHolder, item);
            baseViewHolder.setText(R.id.tvKey, mContext.getString(R.string.mf_scene_automation) + ":" + mContext.getString(R.string.mf_scene_disable));
        } else if (item.getActionExecutor() != null && isAppPushTrigger(item.getActionExecutor())) {//推送消息
            ivType.setImageResource(R.drawable.scene_action_message);
            baseViewHolder.setText(R.id.tvValue, mContext.getString(R.string.message_center));
            baseViewHolder.setText(R.id.tvKey, mContext.getString(R.string.ipc_switch_on));
        } else if (item.getActionExecutor() != null) {//设备动作、组动作
            if (item.getActionExecutor().equals("dpIssue")) {
                RoomBean room = ThingHomeSdk.getDataInstance().getDeviceRoomBean(item.getEntityId());
                if (room != null) roomName = "[" + room.getName() + "]";
                DeviceBean deviceBean = ThingHomeSdk.getDataInstance().getDeviceBean(item.getEntityId());
                if (deviceBean != null) {
                    iconUrl = deviceBean.getIconUrl();
                }
            } else if (item.getActionExecutor().equals("deviceGroupDpIssue")) {
                // Group actions carry the numeric group id as the entity id; parseLong throws
                // NumberFormatException if that id is not a decimal long.
                long groupId = Long.parseLong(item.getEntityId());
                RoomBean room = ThingHomeSdk.getDataInstance().getGroupRoomBean(groupId);
                if (room != null) roomName = "[" + room.getName() + "]";
                GroupBean groupBean = ThingHomeSdk.getDataInstance().getGroupBean(groupId);
                if (null != groupBean) {
                    iconUrl = groupBean.getIconUrl();
                }
            }
            // Only the first key returned by the map's key iterator is used, and at most the first
            // two strings of its list, joined with ":". For ["Switch", "On", "Off"], tvKey becomes
            // "Switch:On". When the map is null or empty, tvKey is not set here.
            Map<String, List<String>> map = item.getActionDisplayNew();
            if (map != null && map.size() > 0) {
                StringBuilder stringBuilder = new StringBuilder();
                Iterator iterator = map.keySet().iterator();
                if (iterator.hasNext()) {
                    List<String> list = map.get(iterator.next());
                    int minSize = Math.min(list.size(), 2);
                    for (int i = 0; i < minSize; i++) {
                        String text = list.get(i);
                        if (i != 0) {
                            text = ":" + text;
                        }
                        stringBuilder.append(text);
                    }
                }
                baseViewHolder.setText(R.id.tvKey, stringBuilder.toString());
            }
            ImageLoader.getInstance().loadUrl(iconUrl, ivType);
            // A room name, when found, is appended in brackets right after the entity name, for
            // example "Lamp[Bedroom]".
            baseViewHolder.setText(R.id.tvValue, item.getEntityName() + roomName);
        }
    }
}
