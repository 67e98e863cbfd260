/*
 * Backs a room management screen for one home. loadRooms stores homeId, fetches the home details
 * and publishes their room list; removing and reordering rooms use that stored homeId. The view
 * model registers itself with the shared manager in its constructor, reloads rooms whenever it is
 * notified of a change, and unregisters in onCleared.
 */
package com.solvivik.smart.homemanager.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.apkfuns.logutils.LogUtils;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.bean.RoomBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.sdk.api.IResultCallback;
import com.solvivik.smart.base.BaseViewModel;
import com.solvivik.smart.listener.OnDataChangeObserver;
import com.solvivik.smart.tuya.manager.TuyaApiManager;

import java.util.ArrayList;
import java.util.List;

public class RoomManageViewModel extends BaseViewModel implements OnDataChangeObserver {

    private long homeId;
    private MutableLiveData<List<RoomBean>> rooms = new MutableLiveData<>();
    private MutableLiveData<Boolean> sortSuccess = new MutableLiveData<>();
    private MutableLiveData<Integer> removedPosition = new MutableLiveData<>();

    public RoomManageViewModel(@NonNull Application application) {
        super(application);
        TuyaApiManager.getInstance().addObserver(this);
    }

    @Override
    public void onDataChanged() {
        // Reloads using the last homeId given to loadRooms.
        loadRooms(homeId);
    }

    /**
     * 移除房间
     * @param bean 房间信息
     * @param position 房间位置
     */
    public void removeRoom(RoomBean bean, int position) {
        // The room is identified by the bean's id. The position is only echoed back through
        // removedPosition after success, so the UI can drop that row.
        ThingHomeSdk.newHomeInstance(homeId).removeRoom(bean.getRoomId(),
                new IResultCallback() {
                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        LogUtils.e("onResponseException" + errorMessage);
                        // On error, removedPosition is not changed and the list is left as it was;
                        // only a toast and a log entry follow.
                        showToast(errorMessage);
                    }

                    @Override
                    public void onSuccess() {
                        requestData();
                        removedPosition.setValue(position);
                        TuyaApiManager.getInstance().notifyObservers();
                    }
                });
    }

    /**
     * 移除房间位置数据
     * @return MutableLiveData
     */
    public MutableLiveData<Integer> getRemovedPositionData() {
        return removedPosition;
    }

    /**
     * 房间信息
     * @return MutableLiveData
     */
    public MutableLiveData<List<RoomBean>> getRoomsData() {
        return rooms;
    }

    /**
     * 排序是否成功
     * @return MutableLiveData
     */
    public MutableLiveData<Boolean> getSortSuccessData() {
        return sortSuccess;
    }

    /**
     * 加载房间列表
     * @param homeId 家庭id
     */
    public void loadRooms(long homeId) {
        this.homeId = homeId;
        showLoading();
        ThingHomeSdk.newHomeInstance(homeId).getHomeDetail(new IThingHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean homeBean) {
                // The rooms are published exactly as the home details list them.
                rooms.setValue(homeBean.getRooms());
                notifyLoadingSuccessAsync();
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                LogUtils.e("onResponseException" + errorMsg);
                // A failed load publishes an empty list, so observers still receive a value and
                // clear the screen instead of waiting.
                rooms.setValue(new ArrayList<>());
                notifyLoadingSuccessAsync();
            }
        });
    }

    /**
     * 排序房间
     * @param list 房间排序信息
     */
    public void sortRooms(List<RoomBean> list) {
        // Room ids are collected in the given list order, and that order is the new sort. For
        // example, rooms [B, A] send [id of B, id of A].
        List<Long> roomIds = new ArrayList<>();
        for (RoomBean bean : list) {
            roomIds.add(bean.getRoomId());
        }
        ThingHomeSdk.newHomeInstance(homeId).sortRoom(roomIds, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                // A failed sort is only logged; sortSuccess is not set and no toast is shown.
                LogUtils.e("onResponseException" + errorMessage);
            }

            @Override
            public void onSuccess() {
                sortSuccess.setValue(true);
                requestData();
                TuyaApiManager.getInstance().notifyObservers();
            }
        });
    }

    /**
     * 清除
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        // Unregisters so change notifications stop reloading rooms for this cleared view model.
        TuyaApiManager.getInstance().removeObserver(this);
    }
}
