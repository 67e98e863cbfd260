package com.calverex.device.base.info.viewmodel;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;

import java.lang.ref.WeakReference;

/**
 * State of the device edit page, shared by the page and its cells: the device or group being
 * edited (from the intent: "devId", or "groupId" for a group), whether the user administers the
 * current home, and which items are hidden.
 */
public class DevEditViewModel extends ViewModel {
    public static final String EXTRA_DEV_ID = "devId";
    public static final String EXTRA_GROUP_ID = "groupId";
    public static final String EXTRA_HIDE_DEV_ICON = "hideDevIcon";
    public static final String EXTRA_HIDE_GROUP_ICON = "hideGroupIcon";
    /** Request code of the image choice started by editDevImage. */
    public static final int REQUEST_EDIT_IMAGE = 1001;

    public boolean mIsGroup;
    public GroupBean mGroupBean;
    public Boolean isAdmin;
    public boolean isHideDevIconItem;
    public boolean isHideGroupIconItem;

    private DeviceBean deviceBean;
    private WeakReference<Activity> activity = new WeakReference<>(null);
    private final MutableLiveData<Boolean> showItem = new MutableLiveData<>();

    public void setIntentData(Activity activity, Intent intent) {
        this.activity = new WeakReference<>(activity);
        long groupId = intent.getLongExtra(EXTRA_GROUP_ID, -1L);
        mIsGroup = groupId != -1L;
        if (mIsGroup) {
            mGroupBean = ThingHomeSdk.getDataInstance().getGroupBean(groupId);
        } else {
            deviceBean = ThingHomeSdk.getDataInstance().getDeviceBean(intent.getStringExtra(EXTRA_DEV_ID));
        }
        isHideDevIconItem = intent.getBooleanExtra(EXTRA_HIDE_DEV_ICON, false);
        isHideGroupIconItem = intent.getBooleanExtra(EXTRA_HIDE_GROUP_ICON, false);
        AbsBizBundleFamilyService family = MicroServiceManager.getInstance()
                .findServiceByInterface(AbsBizBundleFamilyService.class.getName());
        HomeBean home = family == null ? null : ThingHomeSdk.getDataInstance().getHomeBean(family.getCurrentHomeId());
        isAdmin = home == null ? null : home.isAdmin();
    }

    public DeviceBean getDeviceBean() {
        return deviceBean;
    }

    /** Whether the items show; each value replaces what the hide flags gave. */
    public LiveData<Boolean> isShowItem() {
        return showItem;
    }

    /** Lets the user choose a new image for the device from the pictures on the phone. */
    public void editDevImage() {
        Activity page = activity.get();
        if (page == null || page.isFinishing()) {
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        page.startActivityForResult(pick, REQUEST_EDIT_IMAGE);
    }
}
