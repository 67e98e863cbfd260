/*
 * Binds scene beans into automation cards. Each card shows a circular cover, the name, an on/off
 * switch image and an action count. When the layout has a container row, it also gets a strip of
 * small icons built in code. The strip holds all condition icons, then an arrow, then one icon per
 * recognised action, with a cap of four children checked only between these groups. Action icons
 * depend on the executor type, falling back from device to group to a built-in drawable.
 */
package com.solvivik.smart.scene.adapter;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.scene.SceneBean;
import com.calverex.smart.home.sdk.bean.scene.SceneCondition;
import com.calverex.smart.home.sdk.bean.scene.SceneTask;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import com.solvivik.smart.impl.ImageLoader;
import com.solvivik.smart.scene.R;
import com.solvivik.smart.utils.DpUtils;

import java.util.List;

public class AutomationAdapter extends BaseQuickAdapter<SceneBean, BaseViewHolder> {

    /**
     * View type 0 picks the grid item layout and anything else the list layout. The switch is
     * registered so taps on it reach the adapter's child click listener.
     */
    public AutomationAdapter(int viewType) {
        super(viewType == 0 ? R.layout.item_automation_grid : R.layout.item_automation);
        addChildClickViewIds(R.id.ivSwitch);
    }

    private void addTaskIcons(LinearLayout ll, List<SceneTask> tasks) {
        if (tasks == null) {
            return;
        }
        for (SceneTask task : tasks) {
            // Tasks without an executor get no icon.
            if (task.getActionExecutor() == null) {
                continue;
            }
            ImageView img = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DpUtils.dp2px(25f), DpUtils.dp2px(25f));
            params.leftMargin = DpUtils.dp2px(5f);
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            img.setLayoutParams(params);
            // An ImageView is still built for executors not listed below, but it is never added,
            // so those tasks leave no icon.
            switch (task.getActionExecutor()) {
                case "ruleTrigger":
                case "ruleEnable":
                case "ruleDisable":
                    ImageLoader.getInstance().loadResource(R.drawable.scene_execute_smart, img);
                    ll.addView(img);
                    break;
                case "delay":
                    ImageLoader.getInstance().loadResource(R.drawable.scene_delay, img);
                    ll.addView(img);
                    break;
                case "deviceGroupDpIssue":
                case "dpIssue": {
                    String entityId = task.getEntityId();
                    DeviceBean deviceBean = ThingHomeSdk.getDataInstance().getDeviceBean(entityId);
                    if (deviceBean != null) {
                        ImageLoader.getInstance().loadUrl(deviceBean.getIconUrl(), img);
                    } else {
                        // An id that is not a known device is tried as a group id when it is all
                        // digits; otherwise the generic device drawable is used.
                        if (TextUtils.isDigitsOnly(entityId)) {
                            GroupBean groupBean = ThingHomeSdk.getDataInstance().getGroupBean(Long.parseLong(entityId));
                            if (groupBean != null) {
                                ImageLoader.getInstance().loadUrl(groupBean.getIconUrl(), img);
                            } else {
                                ImageLoader.getInstance().loadResource(R.drawable.scene_execute_device, img);
                            }
                        } else {
                            ImageLoader.getInstance().loadResource(R.drawable.scene_execute_device, img);
                        }
                    }
                    ll.addView(img);
                }
                break;
                case "appPushTrigger":
                    ImageLoader.getInstance().loadResource(R.drawable.scene_msg, img);
                    ll.addView(img);
                    break;
            }
        }
    }

    private void addArrowIcon(LinearLayout ll) {
        ImageView img = new ImageView(getContext());
        // A wide, short 24x7 dp image centred vertically between the 25 dp condition and task
        // icons.
        LinearLayout.LayoutParams llParam = new LinearLayout.LayoutParams(DpUtils.dp2px(24f), DpUtils.dp2px(7f));
        llParam.leftMargin = DpUtils.dp2px(5f);
        llParam.gravity = Gravity.CENTER_VERTICAL;
        img.setLayoutParams(llParam);
        ImageLoader.getInstance().loadResource(R.drawable.scene_smart_arrow, img);
        ll.addView(img);
    }

    private void addConditionIcons(List<SceneCondition> conditions, LinearLayout ll) {
        if (conditions == null) {
            return;
        }
        for (SceneCondition condition : conditions) {
            ImageView img = new ImageView(getContext());
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DpUtils.dp2px(25f), DpUtils.dp2px(25f));
            params.leftMargin = DpUtils.dp2px(5f);
            img.setLayoutParams(params);
            ImageLoader.getInstance().loadUrl(condition.getIconUrl(), img);
            ll.addView(img);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, SceneBean item) {
        ImageLoader.getInstance().loadCircle(item.getCoverIcon(), holder.getView(R.id.ivBG));
        holder.setText(R.id.tvName, item.getName());
        ((ImageView) holder.getView(R.id.ivSwitch)).setBackgroundResource(item.isEnabled() ? R.drawable.switch_on : R.drawable.switch_off);
        // Null actions show as "0"; otherwise the list size fills the placeholder.
        holder.setText(R.id.tvDes, String.format(getContext().getString(R.string.mf_scene_task_place_hold), item.getActions() == null ? "0" : item.getActions().size()));
        // Only some layouts include the container, so a missing one ends binding after the text
        // fields.
        LinearLayout llContainer = holder.getViewOrNull(R.id.container);
        if (llContainer == null) {
            return;
        }
        // Holders are recycled, so icons from the previous item are cleared before new ones are
        // added.
        llContainer.removeAllViews();
        addConditionIcons(item.getConditions(), llContainer);
        // The cap is checked only between groups. 3 conditions plus the arrow make 4, so no task
        // icons follow. 2 conditions plus the arrow make 3, so every task icon is added. 5
        // conditions are all shown, with no arrow.
        if (llContainer.getChildCount() >= 4) {
            return;
        }
        addArrowIcon(llContainer);
        if (llContainer.getChildCount() >= 4) {
            return;
        }
        addTaskIcons(llContainer, item.getActions());
    }
}
