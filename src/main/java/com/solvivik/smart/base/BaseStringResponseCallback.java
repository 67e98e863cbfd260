package com.solvivik.smart.base;

import com.solvivik.smart.api.RequestListener;
import com.solvivik.smart.bean.BaseResponse;
import com.solvivik.smart.utils.LgUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Success never carries response data: the listener always receives the literal "success".
 */
public class BaseStringResponseCallback<T> implements Callback<BaseResponse<T>> {

    private RequestListener<T> requestListener;

    public BaseStringResponseCallback(RequestListener<T> requestListener) {
        this.requestListener = requestListener;
    }

    @Override
    public void onFailure(Call<BaseResponse<T>> call, Throwable t) {
        requestListener.onError("400",t.getMessage());
    }

    @Override
    public void onResponse(Call<BaseResponse<T>> call, Response<BaseResponse<T>> response) {

        if(requestListener == null){
            return;
        }

        // A missing response or body is reported as code "400" with an empty message.
        if(response == null || response.OooO00o() == null){
            if(requestListener != null){
                requestListener.onError("400", "");
            }
            return;
        }


        LgUtil.logError(response.OooO00o());
        LgUtil.logError(response.OooO0Oo());

        // Success requires both OooO0O0() equal to 200 and body code "ok".
        if (response.OooO0O0() == 200 && response.OooO00o() != null && "ok".equals(response.OooO00o().getCode())) {
            requestListener.onSuccess("success");

        }else {

            // Body code "110101" is passed on as "IS_EXISTS" with the server's message. Other
            // codes go through unchanged.
            if (response.OooO00o() != null && "110101".equals(response.OooO00o().getCode())) {
                requestListener.onError("IS_EXISTS", response.OooO00o().getMsg());
            }else{
                requestListener.onError(response.OooO00o().getCode(), response.OooO00o().getMsg());
            }

        }



    }
}
