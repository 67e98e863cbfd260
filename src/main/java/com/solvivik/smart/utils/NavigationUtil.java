/*
 * Sends the user to app screens through ARouter paths after login or registration, and stores a
 * short profile of the logged-in user in shared preferences. Most entry points ask for navigation
 * first and then call saveUserInfo, so the profile is written after the new screen has been
 * requested. Constants.versionCode chooses between the sq main screen and the home screen.
 */
package com.solvivik.smart.utils;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.user.bean.User;
import com.solvivik.smart.bean.UserBean;
import com.solvivik.smart.common.Constant;
import com.solvivik.smart.common.Constants;

public class NavigationUtil {

    public static void openHomeAfterLogin(User user) {
        // A versionCode of exactly 19 opens the sq main activity; every other value opens the home
        // activity.
        if (Constants.versionCode == 19) {
            ARouter.getInstance().build("/sq/SqMainActivity").navigation();
        } else {
            ARouter.getInstance().build("/home/HomeActivity").navigation();
        }
        saveUserInfo(user);
    }

    /**
     * This method always opens the home screen, whatever versionCode is, and passes str as the
     * uuid extra and str2 as the pid extra.
     */
    public static void openHomeWithDevice(User user, String str, String str2) {
        ARouter.getInstance().build("/home/HomeActivity")
                .withString("uuid", str)
                .withString("pid", str2)
                .navigation();
        saveUserInfo(user);
    }

    public static void openMainFromLogin(User user, boolean isFromLogin) {
        if (Constants.versionCode == 19) {
            // Only the sq route gets the isFromLogin flag; the home route ignores it.
            ARouter.getInstance().build("/sq/SqMainActivity")
                    .withBoolean("isFromLogin", isFromLogin)
                    .navigation();
        } else {
            ARouter.getInstance().build("/home/HomeActivity").navigation();
        }
        saveUserInfo(user);
    }

    public static void openFlashActivity() {
        ARouter.getInstance().build("/user/FlashActivity").navigation();
    }

    public static void saveUserInfo(User user) {
        // A null user is skipped, so any profile saved earlier stays as it was.
        if (user == null) {
            return;
        }

        UserBean userBean = new UserBean();
        // If the SDK nickname is empty, the nickname already stored under Constant.userNickName is
        // used, or an empty string if none was stored.
        userBean.setNickName(TextUtils.isEmpty(user.getNickName()) ?
                SharedPreferenceUtil.getInstance().get(Constant.userNickName, "") : user.getNickName());
        userBean.setMobile(AppUtil.getDisplayUsername(user));
        userBean.setHeadImg(user.getHeadPic());
        // The profile is stored as a fastjson string under Constant.userBean. The uid is stored on
        // its own, and RetrofitUtil falls back to it when the SDK has no current user.
        SharedPreferenceUtil.getInstance().put(Constant.userBean, JSON.toJSONString(userBean));
        SharedPreferenceUtil.getInstance().put(Constant.uid, user.getUid());
    }

    public static void openRegisterChoice(User user) {
        ARouter.getInstance().build("/user/registerChoice")
                .withString(Constant.chooseType, "register")
                .navigation();
        saveUserInfo(user);
    }
}
