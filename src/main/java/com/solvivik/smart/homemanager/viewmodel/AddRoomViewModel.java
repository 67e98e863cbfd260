/*
 * Creates a room named by setRoomName in the given home through the home SDK. Success is reported
 * through resultLiveData, a toast and TuyaApiManager.notifyObservers. setRoomName must run before
 * addRoom, because addRoom sends whatever roomName holds at that moment. getDefaultRooms supplies
 * suggested names from a comma-separated string resource.
 */
package com.solvivik.smart.homemanager.viewmodel;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.apkfuns.logutils.LogUtils;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.RoomBean;
import com.calverex.smart.home.sdk.callback.IThingRoomResultCallback;
import com.solvivik.module.homemanager.R;
import com.solvivik.smart.base.BaseViewModel;
import com.solvivik.smart.tuya.manager.TuyaApiManager;

import java.util.Arrays;
import java.util.List;

public class AddRoomViewModel extends BaseViewModel {

    private String roomName;
    private MutableLiveData<Boolean> resultLiveData = new MutableLiveData<>();

    public AddRoomViewModel(@NonNull Application application) {
        super(application);
    }

    public List<String> getDefaultRooms(Activity activity) {
        // Splits on bare commas, so "A, B" gives "A" and " B" with the space kept. Arrays.asList
        // returns a fixed-size list.
        return Arrays.asList(activity.getString(R.string.mf_family_default_rooms).split(","));
    }

    /**
     * roomName is sent unchecked, so it is null if setRoomName was never called.
     */
    public void addRoom(long homeId) {
        ThingHomeSdk.newHomeInstance(homeId).addRoom(roomName, new IThingRoomResultCallback() {
            @Override
            public void onSuccess(RoomBean bean) {
                TuyaApiManager.getInstance().notifyObservers();
                resultLiveData.setValue(true);
                showToast(getString(R.string.success));
                // After the result is posted, requestData from the base class is also triggered.
                requestData();
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // Errors are logged and shown as a toast. resultLiveData is not set.
                LogUtils.e("onResponseException" + errorMsg);
                showToast(errorMsg);
            }
        });
    }

    public MutableLiveData<Boolean> getResultLiveData() {
        return resultLiveData;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }
}
