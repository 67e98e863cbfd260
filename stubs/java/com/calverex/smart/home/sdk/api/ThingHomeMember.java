/*
 * Stand-in for the device-cloud SDK: the members of homes (ThingHomeSdk.getMemberInstance()).
 * Adding a member invites an existing account; the invited user sees the home with homeStatus 1
 * until answering with processInvitation.
 */
package com.calverex.smart.home.sdk.api;

import com.calverex.smart.android.user.api.IBooleanCallback;
import com.calverex.smart.home.sdk.bean.MemberBean;
import com.calverex.smart.home.sdk.bean.MemberWrapperBean;
import com.calverex.smart.home.sdk.callback.IThingGetMemberListCallback;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.standin.Answer;
import com.calverex.smart.standin.CloudAccounts;
import com.calverex.smart.standin.CloudException;
import com.calverex.smart.standin.CloudHomes;
import com.calverex.smart.standin.DeviceCloud;

import java.io.File;

public class ThingHomeMember {

    ThingHomeMember() {
    }

    public void queryMemberList(long homeId, IThingGetMemberListCallback callback) {
        Answer.members(callback, () -> CloudHomes.members(homeId));
    }

    public void addMember(MemberWrapperBean bean, IThingDataCallback<MemberBean> callback) {
        Answer.data(callback, () -> {
            if (bean == null) {
                throw new CloudException(DeviceCloud.ERR_PARAM, "No member");
            }
            return CloudHomes.addMember(bean.getHomeId(), bean.getCountryCode(), bean.getAccount(), bean.getNickName(),
                    bean.getHeadPic(), bean.getRole(), bean.isAdmin(), bean.isAutoAccept());
        });
    }

    /** Changes the member bean.getMemberId(): its name and role (role 2 hands the home over). */
    public void updateMember(MemberWrapperBean bean, IResultCallback callback) {
        Answer.result(callback, () -> {
            if (bean == null) {
                throw new CloudException(DeviceCloud.ERR_PARAM, "No member");
            }
            CloudHomes.updateMember(bean.getMemberId(), bean.getNickName(), bean.getRole(), bean.isAdmin());
        });
    }

    public void updateMember(long memberId, String name, boolean admin, IResultCallback callback) {
        Answer.result(callback, () -> CloudHomes.updateMember(memberId, name, null, admin));
    }

    public void updateMemberRole(long memberId, boolean admin, IResultCallback callback) {
        Answer.result(callback, () -> CloudHomes.updateMember(memberId, null, null, admin));
    }

    public void removeMember(long memberId, IResultCallback callback) {
        Answer.result(callback, () -> CloudHomes.removeMember(memberId));
    }

    /** Keeps the picture file under the name given (the file stays where it is). */
    public void uploadMemberAvatar(String name, File file, IBooleanCallback callback) {
        Answer.bool(callback, () -> {
            CloudAccounts.requireUser();
            if (file == null || !file.isFile()) {
                throw new CloudException(DeviceCloud.ERR_PARAM, "The picture file does not exist");
            }
            CloudHomes.storeAvatar(name, file);
        });
    }

    /** Accepts or declines the signed-in user's invitation to the home. */
    public void processInvitation(long homeId, boolean accept, IResultCallback callback) {
        Answer.result(callback, () -> CloudHomes.answerInvitation(homeId, accept));
    }
}
