/*
 * Retrofit login callback that chains a server login into the ThingHomeSdk login. On an HTTP 200
 * reply with body code "ok", it saves the returned token, the user as JSON and the mobile number
 * under "AccountName" in shared preferences. It then logs in through ThingHomeSdk with
 * countryCode, that mobile number and password. The listener hears success only from the SDK
 * login, and server rejections, transport errors and SDK errors all arrive through onError.
 */
package com.solvivik.smart.base;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.user.api.ILoginCallback;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.solvivik.smart.api.RequestListener;
import com.solvivik.smart.bean.BaseResponse;
import com.solvivik.smart.bean.UserBean;
import com.solvivik.smart.common.Constant;
import com.solvivik.smart.utils.LgUtil;
import com.solvivik.smart.utils.SharedPreferenceUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaseUserResponseCallback implements Callback<BaseResponse<UserBean>> {

    private RequestListener<User> userListener;
    private String countryCode;
    private String password;


    @Override
    public void onFailure(Call<BaseResponse<UserBean>> call, Throwable t) {
        if(userListener != null){
            // A transport failure is reported with the fixed code "400" and the exception message.
            userListener.onError("400",t.getMessage());
        }
    }

    @Override
    public void onResponse(Call<BaseResponse<UserBean>> call, Response<BaseResponse<UserBean>> response) {

        LgUtil.logError(response.body());
        LgUtil.logError(response.headers());

        if (response.code() == 200 && response.body() != null && "ok".equals(response.body().getCode())) {


            // Preferences are written before the SDK login starts, so they keep the new token even
            // if that second login fails.
            SharedPreferenceUtil.getInstance().put(Constant.userToken, response.body().getData().getToken());
            SharedPreferenceUtil.getInstance().put(Constant.userBean, JSON.toJSONString (response.body().getData()));
            SharedPreferenceUtil.getInstance().put("AccountName", response.body().getData().getMobile());


            ThingHomeSdk.getUserInstance().loginWithPhonePassword(countryCode,
                    response.body().getData().getMobile(),
                    password,
                    new ILoginCallback() {
                        @Override
                        public void onSuccess(User user) {
                            if(userListener != null){
                                userListener.onSuccess(user);
                            }
                        }

                        @Override
                        public void onError(String code, String error) {
                            if(userListener != null){
                                userListener.onError(code,error);
                            }

                        }
                    });
        }else{
            if(userListener != null){
                // A null body yields onError("400", ""). Otherwise the server's code and message
                // are passed on.
                userListener.onError(response.body() == null?"400":response.body().getCode(),
                        response.body() == null?"":response.body().getMsg());
            }
        }
    }
}
