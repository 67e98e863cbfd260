/*
 * Inspects each OkHttp response body as JSON. When its code field matches either of two values
 * from Constant, it opens the login route and logs the user out through the home SDK. The response
 * is passed on unchanged, and bodies that are not JSON or lack a code string are only logged.
 */
package com.solvivik.smart.interceptor;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calverex.smart.android.user.api.ILogoutCallback;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.wrapper.api.ThingWrapper;
import com.solvivik.smart.base.BaseApplication;
import com.solvivik.smart.common.Constant;
import com.solvivik.smart.utils.LgUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());

        ResponseBody responseBody = response.body();

        if (responseBody != null) {
            // This reads a copy of the whole body, so the response handed on can still be read.
            String responseString = response.peekBody(Long.MAX_VALUE).string();
            String code = "";
            try {
                JSONObject jsonObject = new JSONObject(responseString);
                // getString throws JSONException when code is missing, so such bodies skip the
                // redirect.
                code = jsonObject.getString("code");
                if (Constant.appId.equals(code) || Constant.moduleCode.equals(code)) {
                    redirectToLogin();
                }
            } catch (JSONException jsonException) {
                LgUtil.logInfo(jsonException.getMessage());
            }
            // Logs the full body at error level for every response that has one, matched or not.
            LgUtil.logError(responseString);
        }
        return response;
    }

    /**
     * Opens the login screen first and then starts the logout. ThingWrapper.onLogout runs only
     * when logout succeeds, and logout errors are ignored.
     */
    private void redirectToLogin() {
        ARouter.getInstance().build("/user/login")
                .navigation();
        ThingHomeSdk.getUserInstance().logout(new ILogoutCallback() {
            @Override
            public void onSuccess() {
                ThingWrapper.onLogout(BaseApplication.getInstance());
            }

            @Override
            public void onError(String errorCode, String errorMsg) {

            }
        });
    }
}
