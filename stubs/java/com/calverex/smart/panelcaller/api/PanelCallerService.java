/*
 * Stand-in for the device-cloud SDK: the SDK's own panel caller. It opens the stand-in panel
 * (ThingRCTSmartPanelActivity) for a device or group the signed-in user may use; for an unknown
 * one it shows a toast.
 */
package com.calverex.smart.panelcaller.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.calverex.smart.panel.base.activity.ThingRCTSmartPanelActivity;
import com.calverex.smart.standin.CloudHomes;

public class PanelCallerService extends AbsPanelCallerService {

    @Override
    public void goPanelWithCheckAndTip(Activity activity, String devId, Bundle extras) {
        if (activity == null) {
            return;
        }
        if (CloudHomes.device(devId) == null) {
            Toast.makeText(activity, "The device does not exist", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(activity, ThingRCTSmartPanelActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra(ThingRCTSmartPanelActivity.EXTRA_DEV_ID, devId);
        activity.startActivity(intent);
    }

    @Override
    public void goPanelWithCheckAndTip(Activity activity, long groupId, boolean isAdmin) {
        if (activity == null) {
            return;
        }
        if (CloudHomes.group(groupId) == null) {
            Toast.makeText(activity, "The group does not exist", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(activity, ThingRCTSmartPanelActivity.class);
        intent.putExtra(ThingRCTSmartPanelActivity.EXTRA_GROUP_ID, groupId);
        intent.putExtra(ThingRCTSmartPanelActivity.EXTRA_IS_ADMIN, isAdmin);
        activity.startActivity(intent);
    }
}
