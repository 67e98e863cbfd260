/*
 * Stand-in for the device-cloud SDK: one room (ThingHomeSdk.newRoomInstance(roomId)).
 */
package com.calverex.smart.home.sdk.api;

import com.calverex.smart.home.sdk.bean.DeviceAndGroupInRoomBean;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.standin.Answer;
import com.calverex.smart.standin.CloudHomes;

import java.util.ArrayList;
import java.util.List;

public class ThingRoom {
    private final long roomId;

    ThingRoom(long roomId) {
        this.roomId = roomId;
    }

    public void updateRoom(String name, IResultCallback callback) {
        Answer.result(callback, () -> CloudHomes.renameRoom(roomId, name));
    }

    /** Makes the listed devices and groups the content of the room (the others leave it). */
    public void moveDevGroupListFromRoom(List<DeviceAndGroupInRoomBean> list, IResultCallback callback) {
        Answer.result(callback, () -> CloudHomes.setRoomContent(roomId, entries(list), false));
    }

    /** Orders the devices and groups of the room as listed. */
    public void sortDevInRoom(List<DeviceAndGroupInRoomBean> list, IResultCallback callback) {
        Answer.result(callback, () -> CloudHomes.setRoomContent(roomId, entries(list), true));
    }

    private static List<String> entries(List<DeviceAndGroupInRoomBean> list) {
        List<String> entries = new ArrayList<>();
        if (list != null) {
            for (DeviceAndGroupInRoomBean bean : list) {
                entries.add(CloudHomes.entry(bean.getType(), bean.getId()));
            }
        }
        return entries;
    }
}
