/*
 * Drives a room settings screen: initRoom fetches the home's detail from the home SDK, splits its
 * devices and groups into those already in this room and all others, and publishes both lists
 * through LiveData. selectDevice and unselectDevice move beans between two working lists that the
 * UI observes. save sends the selected list to the SDK to move it into the room, and on success
 * calls sortDevices to store its order. Renaming goes from a dialog into updateRoomName, which
 * publishes the new name on success. initRoom must run before the other calls, since they use the
 * roomId it stores.
 */
package com.solvivik.smart.homemanager.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.apkfuns.logutils.LogUtils;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.DeviceAndGroupInRoomBean;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.bean.RoomBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.interior.enums.BizParentTypeEnum;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import com.solvivik.module.homemanager.R;
import com.solvivik.smart.base.BaseViewModel;
import com.solvivik.smart.tuya.bean.BaseDeviceBean;
import com.solvivik.smart.tuya.manager.TuyaApiManager;
import com.solvivik.smart.tuya.utils.DeviceUtils;
import com.solvivik.smart.utils.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class RoomSettingViewModel extends BaseViewModel {

    private MutableLiveData<List<BaseDeviceBean>> unselectedDevicesLiveData=new MutableLiveData<>();
    private MutableLiveData<List<BaseDeviceBean>> selectedDevicesLiveData=new MutableLiveData<>();
    private MutableLiveData<String> roomNameLiveData=new MutableLiveData<>();
    /**
     * Working lists that selectDevice, unselectDevice and save act on; they are separate objects
     * from the lists loadRoomDevices first publishes, so later updates post these instances
     * instead.
     */
    private  List<BaseDeviceBean>selectedDevices=new ArrayList<>();//所有已选中的设备（已经有房间设备）
    private  List<BaseDeviceBean>unselectedDevices=new ArrayList<>();//所有未选中（可被选）设备
    /**
     * Package-private so RoomSettingViewModelCallback can read both ids when it reloads the room;
     * both stay 0 until initRoom sets them.
     */
    long roomId;//当前房间id
    long homeId;

    public RoomSettingViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 获得设备，分类为当前房间已选择设备，和未被选择(可被选择)设备
     * @param roomId 房间id
     * @param homeDetailBean 家庭Bean
     */
    private void  loadRoomDevices(long roomId, HomeBean homeDetailBean){
        List<BaseDeviceBean>  list;
        list=new ArrayList<>();//当前房间设备添加到此
        List<BaseDeviceBean>  list1;
        list1=new ArrayList<>();//其他房间设备添加到此
        List<DeviceBean>deviceBeans= homeDetailBean.getDeviceList();//获得所有设备
        List<GroupBean> groupBeans=homeDetailBean.getGroupList();//获得所有群组
        for (DeviceBean deviceBeanRoomName:deviceBeans ){
            RoomBean  roomBean= ThingHomeSdk.getDataInstance().getDeviceRoomBean(deviceBeanRoomName.getDevId());//获得此设备所在房间
           // A device counts as in this room only when the SDK reports a room for it whose id
           // matches; a device with no room (null) goes to the other list, and groups below follow
           // the same rule.
           if (roomBean!=null&&roomBean.getRoomId()==roomId){//如果房间和当前房间ID一致，则为已选择设备
               list.add(DeviceUtils.toBaseDeviceBean(deviceBeanRoomName));
           }
           else {
               list1.add(DeviceUtils.toBaseDeviceBean(deviceBeanRoomName));//否则就是其他设备

           }
        }
        for (GroupBean groupBean:groupBeans){
            RoomBean  roomBean1= ThingHomeSdk.getDataInstance().getGroupRoomBean(groupBean.getId());
            if (roomBean1!=null&&roomBean1.getRoomId()==roomId){
                list.add(DeviceUtils.groupToBaseDeviceBean(groupBean));
            }
            else {
                list1.add(DeviceUtils.groupToBaseDeviceBean(groupBean));
            }
        }
        // Both lists are sorted before publishing so observers receive them already in display
        // order.
        DeviceUtils.sortByDisplayOrder(list1);//设备排序
        DeviceUtils.sortByDisplayOrder(list);//设备排序
        unselectedDevicesLiveData.setValue(list1);
        selectedDevicesLiveData.setValue(list);
        // The published lists stay as they are; select and unselect calls later publish these
        // working lists, not list and list1.
        selectedDevices.addAll(list);
        unselectedDevices.addAll(list1);

    }

    // 房间更名
    private void updateRoomName(String name) {
        // A null or empty name only shows a toast, with no loading indicator and no SDK call.
        if (TextUtils.isEmpty(name)) {
            showToast(getString(com.solvivik.module.homemanager.R.string.room_name_not_empty));
            return;
        }
        showLoading();
        ThingHomeSdk.newRoomInstance(roomId).updateRoom(name, new IResultCallback() {

            @Override
            public void onError(String errorCode, String errorMsg) {
                // On failure the name LiveData keeps its old value; the error is only logged and
                // the loading indicator dismissed.
                LogUtils.e("onResponseException" + errorMsg);
                notifyLoadingSuccessAsync();
            }

            @Override
            public void onSuccess() {
                roomNameLiveData.setValue(name);
                TuyaApiManager.getInstance().notifyObservers();//刷新数据
                requestData();
                notifyLoadingSuccessAsync();//关闭调用的动画
            }
        });


    }

    public MutableLiveData<List<BaseDeviceBean>> getSelectedDevicesLiveData() {
        return selectedDevicesLiveData;
    }

    /**
     * Moves a bean between the working lists and re-posts the same list instances so observers are
     * notified; remove finds the bean by equals.
     */
    public void selectDevice(BaseDeviceBean baseDeviceBean) {
        selectedDevices.add(baseDeviceBean);
        unselectedDevices.remove(baseDeviceBean);
        unselectedDevicesLiveData.setValue(unselectedDevices);
        selectedDevicesLiveData.setValue(selectedDevices);

    }

    public MutableLiveData<List<BaseDeviceBean>> getUnselectedDevicesLiveData() {
        return unselectedDevicesLiveData;
    }

    public MutableLiveData<String> getRoomNameLiveData() {
        return roomNameLiveData;
    }


    /**
     * Only a successful home-detail fetch publishes the two lists; on error the message is logged
     * and the LiveData is left unchanged.
     */
    public void initRoom(long roomId, long homeId){
        this.roomId=roomId;//房间id
        this.homeId=homeId;//家庭id
        //获得当前家庭所有设备
        ThingHomeSdk.newHomeInstance(homeId).getHomeDetail(new IThingHomeResultCallback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                //获得家庭详情数据失败
                LogUtils.e(errorMsg);
            }

            @Override
            public void onSuccess(HomeBean homeBean) {
                //获得家庭详情数据成功

                loadRoomDevices(roomId,homeBean);//获得所有设备详情
            }
        });
    }

    /**
     * The dialog is prefilled with the current name and has no cancel button; the confirmed text
     * goes to updateRoomName, which does the empty check.
     */
    public void showRenameDialog(AppCompatActivity act, String roomName) {
        DialogUtil.showInputDialogNoCancel(act, getString(R.string.room_name),roomName,roomName,
                name -> updateRoomName(name));


    }

    public void unselectDevice(BaseDeviceBean baseDeviceBean) {
        selectedDevices.remove(baseDeviceBean);
        unselectedDevices.add(baseDeviceBean);
        unselectedDevicesLiveData.setValue(unselectedDevices);
        selectedDevicesLiveData.setValue(selectedDevices);
    }

    /**
     * 修改房间内设备排序
     */
    public void sortDevices(List<BaseDeviceBean> baseDeviceBeans) {
        showLoading();//调用加载动画

        List<DeviceAndGroupInRoomBean>deviceAndGroupInRoomBeans=new ArrayList<>();
        for (BaseDeviceBean baseDeviceBean:baseDeviceBeans){
            DeviceAndGroupInRoomBean deviceAndGroupInRoomBean=new DeviceAndGroupInRoomBean();
            // A checked bean is sent as a group whose id is its sortIndex, otherwise as a device
            // with its devId; e.g. a checked bean with sortIndex 7 becomes GROUP "7", an unchecked
            // bean with devId "abc" becomes DEVICE "abc".
            deviceAndGroupInRoomBean.setType(baseDeviceBean.isChecked() ? BizParentTypeEnum.GROUP.getType() : BizParentTypeEnum.DEVICE.getType());
            deviceAndGroupInRoomBean.setId(baseDeviceBean.isChecked() ? String.valueOf(baseDeviceBean.getSortIndex()) : baseDeviceBean.getDevId());
            deviceAndGroupInRoomBeans.add(deviceAndGroupInRoomBean);
        }
        // Items are sent in the list's order, which is the order stored for the room; the loading
        // shown above is dismissed in both callbacks.
        ThingHomeSdk.newRoomInstance(roomId).sortDevInRoom(deviceAndGroupInRoomBeans, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                notifyLoadingSuccessAsync();//关闭调用的动画
            }

            @Override
            public void onSuccess() {
                notifyLoadingSuccessAsync();//关闭调用的动画
                showToast(getString(R.string.success));
                TuyaApiManager.getInstance().notifyObservers();
            }
        });


    }

    /**
     * 将选择的设备放入房间，并且保存排序
     */
    public void save() {
        List<DeviceAndGroupInRoomBean>list=new ArrayList<>();
        // Uses the same group or device mapping as sortDevices, built from the selected working
        // list.
        for (BaseDeviceBean baseDeviceBean:selectedDevices){
            DeviceAndGroupInRoomBean deviceAndGroupInRoomBean=new DeviceAndGroupInRoomBean();
            deviceAndGroupInRoomBean.setId(baseDeviceBean.isChecked() ? String.valueOf(baseDeviceBean.getSortIndex()) : baseDeviceBean.getDevId());
            deviceAndGroupInRoomBean.setType(baseDeviceBean.isChecked() ? BizParentTypeEnum.GROUP.getType() : BizParentTypeEnum.DEVICE.getType());
            list.add(deviceAndGroupInRoomBean);
        }

        // The order is saved only after the move succeeds: onSuccess calls sortDevices, which
        // shows its own loading and sends the same list; on error the SDK message is toasted and
        // nothing is sorted.
        ThingHomeSdk.newRoomInstance(roomId).moveDevGroupListFromRoom(list, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                notifyLoadingSuccessAsync();
                showToast(errorMsg);
            }

            @Override
            public void onSuccess() {
                sortDevices(selectedDevices);//先保存后排序
            }
        });
    }
}
