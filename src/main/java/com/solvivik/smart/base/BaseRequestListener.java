/*
 * Retrofit callback that unwraps BaseResponse and reports either its data through onSuccess or a
 * code and message through onError.
 */
package com.solvivik.smart.base;

import com.solvivik.smart.bean.BaseResponse;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseRequestListener<T>  implements Callback<BaseResponse<T>> {

    @Override
    public void onFailure(@NotNull Call<BaseResponse<T>> call, Throwable e) {

        // A transport failure has no HTTP status, so it is reported with the fixed code "400" and
        // the exception message.
        onError("400",e.getMessage());
    }

    @Override
    public void onResponse(@NotNull Call<BaseResponse<T>> call, Response<BaseResponse<T>> response) {

        if (!response.isSuccessful()||response.body()==null) {
            onError(String.valueOf(response.code()), response.message());
            return;
        }

        // Success depends on non-null data, not on the body's code. A 200 reply with null data and
        // code "E1" yields onError("E1", msg).
        if (response.body().getData() != null) {
            onSuccess(response.body().getData());
        } else {
            onError(response.body().getCode(), response.body().getMsg());
        }
    }

    /**
     * 请求失败或无数据时回调
     * @param code
     * @param message
     */
    public abstract void onError(String code, String message);
    public abstract void onSuccess(T data);
}
