/*
 * Fills the caller's atlas with the seventeen activity routes of the "user" group, one Map.put per
 * key. Each value is a RouteMeta built with RouteType.ACTIVITY, the destination class, the key
 * lowercased as its path, and the group "user". The destinations come from several packages:
 * account, settings, sign-in and registration screens, and password or code changes. Map.put
 * overwrites a value already stored under the same key. No key repeats within this method.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.solvivik.smart.user.FlashActivity;
import com.solvivik.smart.user.XdActivity;
import com.solvivik.smart.user.accout.activity.AccountActivity;
import com.solvivik.smart.user.settings.activity.SettingActivity;
import com.solvivik.smart.user.user.activity.CodeInputActivity;
import com.solvivik.smart.user.user.activity.CompleteAccountActivity;
import com.solvivik.smart.user.user.activity.InputPasswordActivity;
import com.solvivik.smart.user.user.activity.LoginActivity;
import com.solvivik.smart.user.user.activity.RegisterAndCodeLoginActivity;
import com.solvivik.smart.user.user.activity.RegisterChoiceActivity;
import com.solvivik.smart.user.user.activity.RegisterFinishActivity;
import com.solvivik.smart.user.user.activity.SelectCountryActivity;
import com.solvivik.smart.user.user.activity.WarrantyActivity;
import com.solvivik.smart.user.user.activity.WebViewActivity;
import com.solvivik.smart.user.user.activity.modify.ChangePasswordActivity;
import com.solvivik.smart.user.user.activity.modify.ModifyCodeInputActivity;
import com.solvivik.smart.user.user.activity.modify.ModifyInputPasswordActivity;

import java.util.Map;

public class ARouter$$Group$$user implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Every entry passes the same tail arguments: a null parameter-type map, then -1 and
    // -2147483648 (Integer.MIN_VALUE). Only the key, class and path change from line to line.
    atlas.put("/user/FlashActivity", RouteMeta.build(RouteType.ACTIVITY, FlashActivity.class, "/user/flashactivity", "user", null, -1, -2147483648));
    atlas.put("/user/SelectCountryActivity", RouteMeta.build(RouteType.ACTIVITY, SelectCountryActivity.class, "/user/selectcountryactivity", "user", null, -1, -2147483648));
    atlas.put("/user/Warranty", RouteMeta.build(RouteType.ACTIVITY, WarrantyActivity.class, "/user/warranty", "user", null, -1, -2147483648));
    atlas.put("/user/WebViewActivity", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity.class, "/user/webviewactivity", "user", null, -1, -2147483648));
    atlas.put("/user/XdActivity", RouteMeta.build(RouteType.ACTIVITY, XdActivity.class, "/user/xdactivity", "user", null, -1, -2147483648));
    atlas.put("/user/account", RouteMeta.build(RouteType.ACTIVITY, AccountActivity.class, "/user/account", "user", null, -1, -2147483648));
    // Keys written with underscores and no capitals, like "/user/change_password", are stored with
    // an identical path, because lowercasing leaves them unchanged.
    atlas.put("/user/change_password", RouteMeta.build(RouteType.ACTIVITY, ChangePasswordActivity.class, "/user/change_password", "user", null, -1, -2147483648));
    atlas.put("/user/codeInput", RouteMeta.build(RouteType.ACTIVITY, CodeInputActivity.class, "/user/codeinput", "user", null, -1, -2147483648));
    atlas.put("/user/completeAccountActivity", RouteMeta.build(RouteType.ACTIVITY, CompleteAccountActivity.class, "/user/completeaccountactivity", "user", null, -1, -2147483648));
    atlas.put("/user/inputPassword", RouteMeta.build(RouteType.ACTIVITY, InputPasswordActivity.class, "/user/inputpassword", "user", null, -1, -2147483648));
    // The key "/user/login" is already lowercase, so its key and stored path are the same string.
    atlas.put("/user/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/user/login", "user", null, -1, -2147483648));
    // The modify keys map to the activities in the modify package, kept apart from the plain
    // "/user/codeInput" and "/user/inputPassword" routes.
    atlas.put("/user/modifyCodeInput", RouteMeta.build(RouteType.ACTIVITY, ModifyCodeInputActivity.class, "/user/modifycodeinput", "user", null, -1, -2147483648));
    atlas.put("/user/modifyInputPassword", RouteMeta.build(RouteType.ACTIVITY, ModifyInputPasswordActivity.class, "/user/modifyinputpassword", "user", null, -1, -2147483648));
    atlas.put("/user/registerChoice", RouteMeta.build(RouteType.ACTIVITY, RegisterChoiceActivity.class, "/user/registerchoice", "user", null, -1, -2147483648));
    atlas.put("/user/registerFinish", RouteMeta.build(RouteType.ACTIVITY, RegisterFinishActivity.class, "/user/registerfinish", "user", null, -1, -2147483648));
    // The key "/user/register_code" resolves to RegisterAndCodeLoginActivity, so one route serves
    // an activity whose name covers both registration and code login.
    atlas.put("/user/register_code", RouteMeta.build(RouteType.ACTIVITY, RegisterAndCodeLoginActivity.class, "/user/register_code", "user", null, -1, -2147483648));
    // The key "/user/setting" maps to SettingActivity in the settings package.
    atlas.put("/user/setting", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/user/setting", "user", null, -1, -2147483648));
  }
}
