/*
 * Retrofit callback for paged list requests that unwraps BaseResponse<BasePageBean<T>> down to the
 * row list. Subclasses implement onResult for success and onError for failure, and each completed
 * call ends in exactly one of them.
 */
package com.solvivik.smart.page;

import com.solvivik.smart.bean.BaseResponse;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BasePageRequestListener<T> implements Callback<BaseResponse<BasePageBean<T>>> {


    @Override
    public void onFailure(@NotNull Call<BaseResponse<BasePageBean<T>>> call, Throwable t) {
        // A failure with no HTTP response is reported with the fixed code "400" and the
        // throwable's message, which can be null.
        onError("400", t.getMessage());
    }

    @Override
    public void onResponse(@NotNull Call<BaseResponse<BasePageBean<T>>> call, Response<BaseResponse<BasePageBean<T>>> response) {
        if (response.isSuccessful()) {
            //请求接口成功
            if (response.body() != null) {
                // A 2xx reply with no body, no data or no rows becomes an empty list, so onResult
                // never receives null and a missing page reads as an empty page.
                if (response.body().getData() != null && response.body().getData().getRows() != null) {
                    onResult(response.body().getData().getRows());
                } else {
                    onResult(Collections.emptyList());
                }

            } else {
                onResult(Collections.emptyList());
            }
        } else {
            // An unsuccessful HTTP status is reported through onError with the status code and
            // the HTTP reason message.
            onError(String.valueOf(response.code()), response.message());
        }
    }

    //钩子方法
    public abstract void onResult(List<T> rows);

    public abstract void onError(String errorCode, String errorMessage);
}
