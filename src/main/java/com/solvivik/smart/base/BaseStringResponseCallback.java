/*
 * Retrofit callback for calls whose only useful result is success or a server code. It checks both
 * the HTTP status and the body's code, then gives the listener either the literal "success" or an
 * error code and message.
 */
package com.solvivik.smart.base;

import com.solvivik.smart.api.RequestListener;
import com.solvivik.smart.bean.BaseResponse;
import com.solvivik.smart.utils.LgUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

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

        // Retrofit leaves body null for non-2xx replies, so an HTTP 500 ends here as
        // onError("400", "") rather than in the branches below.
        if(response == null || response.body() == null){
            if(requestListener != null){
                requestListener.onError("400", "");
            }
            return;
        }


        LgUtil.logError(response.body());
        LgUtil.logError(response.headers());

        // Success requires both the HTTP status code equal to 200 and body code "ok".
        if (response.code() == 200 && response.body() != null && "ok".equals(response.body().getCode())) {
            // The string "success" goes through an unchecked cast, so listeners are expected to
            // use T as String.
            requestListener.onSuccess((T) "success");

        }else {

            // Server code "110101" is reported under the code "IS_EXISTS" with the server's
            // message, and any other code is passed through unchanged.
            if (response.body() != null && "110101".equals(response.body().getCode())) {
                requestListener.onError("IS_EXISTS", response.body().getMsg());
            }else{
                requestListener.onError(response.body().getCode(), response.body().getMsg());
            }

        }



    }
}
