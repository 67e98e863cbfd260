/*
 * Stand-in for the device-cloud SDK: opens the control panel of a device or a group.
 */
package com.calverex.smart.panelcaller.api;

import android.app.Activity;
import android.os.Bundle;

import com.calverex.smart.api.service.MicroService;

public abstract class AbsPanelCallerService extends MicroService {

    /** Opens the panel of the device (shows a tip instead when it cannot be opened). */
    public abstract void goPanelWithCheckAndTip(Activity activity, String devId, Bundle extras);

    /** Opens the panel of the group; isAdmin lets the user edit the group there. */
    public abstract void goPanelWithCheckAndTip(Activity activity, long groupId, boolean isAdmin);
}
