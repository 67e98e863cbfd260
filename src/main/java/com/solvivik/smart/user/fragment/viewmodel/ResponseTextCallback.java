/*
 * Retrofit callback that feeds a string response into UserViewModel.responseText. Every outcome
 * posts a value: the data on success, and an empty string when the call fails or the body or its
 * data is null, so observers always get an answer. Because postValue is used, it can run on any
 * thread.
 */
package com.solvivik.smart.user.fragment.viewmodel;

import com.solvivik.smart.bean.BaseResponse;
import com.solvivik.smart.utils.LgUtil;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ResponseTextCallback implements Callback<BaseResponse<String>> {
    UserViewModel viewModel;

    @Override
    public void onFailure(@NotNull Call<BaseResponse<String>> call, @NotNull Throwable t) {
        // A failure also shows the exception message as a toast before the empty value is posted.
        viewModel.showToast(t.getMessage());
        viewModel.responseText.postValue("");

    }

    @Override
    public void onResponse(@NotNull Call<BaseResponse<String>> call, @NotNull Response<BaseResponse<String>> response) {
        if (response.body() == null) {
            LgUtil.logInfo("onResponseException" + response.message());

            viewModel.responseText.postValue("");
        } else {
            if (response.body().getData() != null) {
                viewModel.responseText.postValue(response.body().getData());
            } else {
                LgUtil.logInfo("onResponseException" + response.body().getMsg());
                viewModel.responseText.postValue("");
            }
        }
    }
}
