package com.solvivik.smart.feedback.viewmodel;

import com.apkfuns.logutils.LogUtils;
import com.solvivik.smart.bean.BaseResponse;
import com.solvivik.smart.utils.LgUtil;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for a String response whose data is only logged, never published. viewModel must be
 * assigned before the call is enqueued, or onFailure throws a NullPointerException.
 */
class MyFeedBackDetailViewModel$3 implements Callback<BaseResponse<String>> {
   MyFeedBackDetailViewModel viewModel;

   @Override
   public void onFailure(@NotNull Call<BaseResponse<String>> call, @NotNull Throwable t) {
      viewModel.showToast(t.getMessage());
   }

   @Override
   public void onResponse(@NotNull Call<BaseResponse<String>> call, @NotNull Response<BaseResponse<String>> response) {
      if (response.body() == null) {
         LgUtil.logInfo("onResponseException" + response.message());
      } else if (response.body().getData() == null) {
         LgUtil.logInfo("onResponseException" + response.body().getMsg());
      } else {
         LogUtils.w("tag", response.body().getData());
      }

   }
}
