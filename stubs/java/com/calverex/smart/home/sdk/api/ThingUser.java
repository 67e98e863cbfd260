/*
 * Stand-in for the device-cloud SDK: the account side (ThingHomeSdk.getUserInstance()): codes,
 * registration, the ways to sign in, the signed-in user's profile, logout and account deletion,
 * all against the in-memory cloud (see CloudAccounts).
 */
package com.calverex.smart.home.sdk.api;

import com.calverex.smart.android.user.api.IBooleanCallback;
import com.calverex.smart.android.user.api.ILoginCallback;
import com.calverex.smart.android.user.api.ILogoutCallback;
import com.calverex.smart.android.user.api.IQurryDomainCallback;
import com.calverex.smart.android.user.api.IReNickNameCallback;
import com.calverex.smart.android.user.api.IRegisterCallback;
import com.calverex.smart.android.user.api.IResetPasswordCallback;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.enums.TempUnitEnum;
import com.calverex.smart.standin.Answer;
import com.calverex.smart.standin.CloudAccounts;
import com.calverex.smart.standin.CloudException;
import com.calverex.smart.standin.CloudHomes;
import com.calverex.smart.standin.CloudQrLogins;
import com.calverex.smart.standin.DeviceCloud;

import java.io.File;
import java.util.TimeZone;

public class ThingUser {

    ThingUser() {
    }

    public boolean isLogin() {
        return CloudAccounts.isLogin();
    }

    /** The signed-in user, or null. */
    public User getUser() {
        return CloudAccounts.currentUser();
    }

    /** Forgets the signed-in user on this phone (no answer from the cloud needed). */
    public void removeUser() {
        CloudAccounts.signOut();
    }

    public void logout(ILogoutCallback callback) {
        Answer.logout(callback, () -> {
            CloudAccounts.requireUser();
            CloudAccounts.signOut();
        });
    }

    // ---- verification codes ----

    /** Sends a verification code to an account (phone number or e-mail address). */
    public void sendVerifyCodeWithUserName(String userName, String region, String countryCode, int type,
                                           IResultCallback callback) {
        Answer.result(callback, () -> CloudAccounts.sendCode(countryCode, userName, type, region));
    }

    public void checkCodeWithUserName(String userName, String region, String countryCode, String code, int type,
                                      IResultCallback callback) {
        Answer.result(callback, () -> CloudAccounts.checkCode(countryCode, userName, code));
    }

    /** Sends a code to a phone number that is to be bound to the signed-in account. */
    public void sendBindVerifyCode(String countryCode, String phoneNumber, IResultCallback callback) {
        Answer.result(callback, () -> {
            CloudAccounts.requireUser();
            CloudAccounts.sendCode(countryCode, phoneNumber, 0, null);
        });
    }

    public void bindMobile(String countryCode, String phoneNumber, String code, IResultCallback callback) {
        Answer.result(callback, () -> CloudAccounts.bindMobile(countryCode, phoneNumber, code));
    }

    // ---- registration and sign-in ----

    public void registerAccountWithPhone(String countryCode, String phoneNumber, String passwd, String code,
                                         IRegisterCallback callback) {
        Answer.register(callback, () -> {
            if (phoneNumber != null && phoneNumber.contains("@")) {
                throw new CloudException(DeviceCloud.ERR_PARAM, "Not a phone number");
            }
            return CloudAccounts.register(countryCode, phoneNumber, passwd, code);
        });
    }

    public void registerAccountWithEmail(String countryCode, String email, String passwd, String code,
                                         IRegisterCallback callback) {
        Answer.register(callback, () -> {
            if (email == null || !email.contains("@")) {
                throw new CloudException(DeviceCloud.ERR_PARAM, "Not an e-mail address");
            }
            return CloudAccounts.register(countryCode, email, passwd, code);
        });
    }

    public void loginWithPhonePassword(String countryCode, String phone, String passwd, ILoginCallback callback) {
        Answer.login(callback, () -> CloudAccounts.login(countryCode, phone, passwd));
    }

    public void loginWithEmail(String countryCode, String email, String passwd, ILoginCallback callback) {
        Answer.login(callback, () -> CloudAccounts.login(countryCode, email, passwd));
    }

    /** Signs in with the verification code sent to the phone number (or e-mail address). */
    public void loginWithPhone(String countryCode, String phone, String code, ILoginCallback callback) {
        Answer.login(callback, () -> CloudAccounts.loginWithCode(countryCode, phone, code));
    }

    /** Creates an anonymous (tourist) account and signs it in. */
    public void touristRegisterAndLogin(String countryCode, String nickName, IRegisterCallback callback) {
        Answer.register(callback, () -> CloudAccounts.touristRegister(countryCode, nickName));
    }

    public void resetPhonePassword(String countryCode, String phone, String code, String newPasswd,
                                   IResetPasswordCallback callback) {
        Answer.reset(callback, () -> CloudAccounts.resetPassword(countryCode, phone, code, newPasswd));
    }

    public void resetEmailPassword(String countryCode, String email, String code, String newPasswd,
                                   IResetPasswordCallback callback) {
        Answer.reset(callback, () -> CloudAccounts.resetPassword(countryCode, email, code, newPasswd));
    }

    // ---- profile ----

    /** Fetches the signed-in user's profile again; afterwards getUser() holds it. */
    public void updateUserInfo(IResultCallback callback) {
        Answer.result(callback, CloudAccounts::requireUser);
    }

    public void updateNickName(String nickName, IReNickNameCallback callback) {
        Answer.nickName(callback, () -> {
            User user = CloudAccounts.requireUser();
            if (nickName == null || nickName.trim().isEmpty()) {
                throw new CloudException(DeviceCloud.ERR_PARAM, "The nickname is empty");
            }
            user.setNickName(nickName);
        });
    }

    /** Sets the avatar: the picture stays in the file, and headPic becomes its file URI. */
    public void uploadUserAvatar(File file, IBooleanCallback callback) {
        Answer.bool(callback, () -> {
            User user = CloudAccounts.requireUser();
            if (file == null || !file.isFile()) {
                throw new CloudException(DeviceCloud.ERR_PARAM, "The picture file does not exist");
            }
            user.setHeadPic(file.toURI().toString());
        });
    }

    public void setTempUnit(TempUnitEnum unit, IResultCallback callback) {
        Answer.result(callback, () -> {
            User user = CloudAccounts.requireUser();
            if (unit == null) {
                throw new CloudException(DeviceCloud.ERR_PARAM, "No unit");
            }
            user.setTempUnit(unit.getType());
        });
    }

    public void updateTimeZone(String timezoneId, IResultCallback callback) {
        Answer.result(callback, () -> {
            User user = CloudAccounts.requireUser();
            if (timezoneId == null || !TimeZone.getTimeZone(timezoneId).getID().equals(timezoneId)) {
                throw new CloudException(DeviceCloud.ERR_PARAM, "Unknown time zone: " + timezoneId);
            }
            user.setTimezoneId(timezoneId);
        });
    }

    /** The business domains of the cloud; the in-memory cloud has no separate domains ("{}"). */
    public void queryAllBizDomains(IQurryDomainCallback callback) {
        Answer.run(() -> {
            CloudAccounts.requireUser();
            return "{}";
        }, callback == null ? null : callback::onSuccess, callback == null ? null : callback::onError);
    }

    /** Deletes the signed-in account with its homes, devices and shares, and signs out. */
    public void cancelAccount(IResultCallback callback) {
        Answer.result(callback, () -> CloudHomes.forgetUser(CloudAccounts.deleteCurrentAccount()));
    }

    /**
     * Lets the signed-in user authorise a QR-code login shown elsewhere (token given to the
     * stand-in by the host with CloudStandIn.addQrLoginToken) for the home.
     */
    public void QRcodeAuth(String countryCode, long homeId, String token, IBooleanCallback callback) {
        Answer.bool(callback, () -> {
            CloudAccounts.requireUser();
            CloudHomes.homeDetail(homeId);
            CloudQrLogins.authorize(token, homeId);
        });
    }
}
