/*
 * Converts a Retrofit response body into the target type with Gson, and also checks the body's
 * code field to force a logout and return to the launch screen when it holds one particular value.
 * Any exception while reading, parsing or checking is replaced by a fallback error JSON parsed
 * into the same type. Either way the JSON text used is passed to the optional interceptor, and the
 * body is closed in finally.
 */
package com.solvivik.smart.http;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.calverex.smart.camera.utils.AppUtils;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.solvivik.smart.common.AppManager;
import com.solvivik.smart.common.Constant;
import com.solvivik.smart.common.Constants;
import com.solvivik.smart.utils.LgUtil;
import com.solvivik.smart.utils.SharedPreferenceUtil;

import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class ResponseConverter<T> implements Converter<ResponseBody, T> {

    private final Type responseType;
    private Gson gson;

    private final HttpResponseInterceptor interceptor;
    ResponseConverter(Gson gson, Type type,HttpResponseInterceptor interceptor) {
        this.responseType = type;
        this.gson = gson;
        this.interceptor=interceptor;
    }

    @Override
    public T convert(ResponseBody value) {
        String json;
        T  OT;
        try{
                // An OkHttp body can be read only once, so it is read into a string that both
                // parsers and the interceptor share.
                json = value.string();
            LgUtil.logDebug(json);
             OT= gson.fromJson(json, responseType);
            // Parsed a second time with fastjson only to read the code field; a body without that
            // field makes get return null, and the equals call below throws into the catch path.
            JSONObject jsonObject = JSON.parseObject(json);

                AppManager.getInstance().getTopActivity();
            Class<?> flashActivity = Class.forName("com.solvivik.smart.user.FlashActivity");
            String topActivityName = AppUtils.getTopActivityName();
            // jump is false when the top activity is the launch screen, the login screen or one of
            // two package names, so no logout redirect starts from those.
            boolean jump=!topActivityName.equals("com.solvivik.smart.user.FlashActivity")
                    &&!topActivityName.equals("com.solvivik.smart")
                    &&!topActivityName.equals("com.solvivik.smart.user.user.activity.LoginActivity")
                    &&!topActivityName.equals("com.ruoyuan.smart");
            // On a match, cached device values, the SDK user, the stored home id (set to -1),
            // password and uid are cleared before the launch activity starts in a new task, and
            // every other activity is finished.
            if(jsonObject.get("code").equals("A200015")&&jump){

                        Constants.pendingDeviceId="";
                Constants.cachedDeviceName="";
                        ThingHomeSdk.getUserInstance().removeUser();//登出

                        SharedPreferenceUtil.getInstance().put("home_id",-1L);
                        SharedPreferenceUtil.getInstance().put("AccountPassword","");
                        SharedPreferenceUtil.getInstance().remove(Constant.uid);
                        Intent intent = new Intent(AppManager.getInstance().getTopActivity(), flashActivity);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("show toast", "show toast");
                       AppManager.getInstance().getTopActivity().startActivity(intent);
                        AppManager.getInstance().finishAllActivitiesExceptFlash();

            }

            if (null!=interceptor){
                interceptor.onResponse(json);
            }

        }  catch (Exception e) {
            // The fallback body has code 400, so callers get an error object of the expected type
            // instead of an exception.
            json ="{\"code\":400,\"msg\":\"Data Error\"}";

            T ot = gson.fromJson(json, responseType);
            if (null!=interceptor){
                interceptor.onResponse(json);
            }
            LgUtil.logInfo(e.getMessage());
            return ot;
        } finally {
                // Runs on both paths, including after the return inside catch.
                value.close();
        }
        LgUtil.logError(value);
        return OT;

    }
}
