/*
 * Retrofit callback that stores a fetched UserInfoBean in UserViewModel.userInfo. Only a body with
 * data changes the LiveData. Failures, empty bodies and null data are only logged and leave the
 * previous value in place.
 */
package com.solvivik.smart.user.fragment.viewmodel;

import com.solvivik.smart.bean.BaseResponse;
import com.solvivik.smart.bean.UserInfoBean;
import com.solvivik.smart.utils.LgUtil;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UserInfoCallback implements Callback<BaseResponse<UserInfoBean>> {
    UserViewModel viewModel;

    @Override
    public void onFailure(@NotNull Call<BaseResponse<UserInfoBean>> call, @NotNull Throwable t) {
        LgUtil.logInfo("onResponseException" + t.getMessage());

    }

    @Override
    public void onResponse(@NotNull Call<BaseResponse<UserInfoBean>> call, @NotNull Response<BaseResponse<UserInfoBean>> response) {
        if (response.body() == null) {
            LgUtil.logInfo("onResponseException" + response.message());
        } else {
            if (response.body().getData() != null) {
                // setValue relies on Retrofit delivering enqueue callbacks on the Android main
                // thread.
                viewModel.userInfo.setValue(response.body().getData());
            } else {
                LgUtil.logInfo("onResponseException" + response.body().getMsg());

            }
        }
    }
}
