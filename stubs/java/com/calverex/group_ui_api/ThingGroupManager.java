/*
 * Stand-in for the device-cloud SDK: the SDK's group pages: editGroup opens the group editor
 * (GroupEditActivity).
 */
package com.calverex.group_ui_api;

import android.app.Activity;
import android.content.Intent;

public class ThingGroupManager {
    private static final ThingGroupManager instance = new ThingGroupManager();

    public static ThingGroupManager getInstance() {
        return instance;
    }

    public void editGroup(Activity activity, long groupId) {
        if (activity != null) {
            activity.startActivity(new Intent(activity, GroupEditActivity.class).putExtra(GroupEditActivity.EXTRA_GROUP_ID, groupId));
        }
    }
}
