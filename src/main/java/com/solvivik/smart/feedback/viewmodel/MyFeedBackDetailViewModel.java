/*
 * Fetches one feedback order's detail and submits a reply to it through the feedback API,
 * publishing each result in its own LiveData for the screen to observe. loadOrderDetail fills
 * detail and submitReply fills replyResult; the two calls are asynchronous and independent, so
 * they may finish in any order. Their callbacks apply the same three-way check. A missing body or
 * a body with null data is only logged and leaves the LiveData unchanged, and a transport failure
 * shows a toast and also leaves it unchanged, so observers receive nothing in those cases.
 */
package com.solvivik.smart.feedback.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.apkfuns.logutils.LogUtils;
import com.solvivik.smart.base.BaseViewModel;
import com.solvivik.smart.bean.BaseResponse;
import com.solvivik.smart.feedback.api.FeedbackApi;
import com.solvivik.smart.feedback.bean.OrderDetailBean;
import com.solvivik.smart.utils.LgUtil;
import com.solvivik.smart.utils.RetrofitUtil;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFeedBackDetailViewModel extends BaseViewModel {
    private final MutableLiveData<OrderDetailBean> detail = new MutableLiveData<>();
    private final MutableLiveData<String> replyResult = new MutableLiveData<>();

    public MyFeedBackDetailViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<OrderDetailBean> getDetail() {
        return detail;
    }

    /**
     * Requests the order identified by id; only a body whose data is non-null reaches detail, and
     * each successful call sets the value again even if it matches the previous one.
     */
    public void loadOrderDetail(String id) {
        RetrofitUtil.createService(FeedbackApi.class)
                .getOrderDetail(id)
                .enqueue(new Callback<BaseResponse<OrderDetailBean>>() {
                    @Override
                    public void onResponse(@NotNull Call<BaseResponse<OrderDetailBean>> call, @NotNull Response<BaseResponse<OrderDetailBean>> response) {
                        // Retrofit gives a null body for non-2xx responses, so in that case only
                        // the HTTP status message can be logged.
                        if (response.body() == null) {
                            LgUtil.logInfo("onResponseException" + response.message());
                        } else {
                            if (response.body().getData() == null) {
                                LgUtil.logInfo("onResponseException" + response.body().getMsg());
                            } else {
                                detail.setValue(response.body().getData());
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NotNull Call<BaseResponse<OrderDetailBean>> call, @NotNull Throwable t) {
                       showToast(t.getMessage());
                    }
                });

    }

    /**
     * Sends content as the reply for order id; the string the server returns in data is pushed to
     * replyResult, which observers can watch to learn that the reply was accepted.
     */
    public void submitReply(String id,String content) {
        RetrofitUtil.createService(FeedbackApi.class)
                .updateOrderStatus(id,content)
                .enqueue(new Callback<BaseResponse<String>>() {
                    @Override
                    public void onResponse(@NotNull Call<BaseResponse<String>> call, @NotNull Response<BaseResponse<String>> response) {
                        if (response.body() == null) {
                            LgUtil.logInfo("onResponseException" + response.message());
                        } else {
                            if (response.body().getData() == null) {
                                LgUtil.logInfo("onResponseException" + response.body().getMsg());
                            } else {
                                replyResult.setValue(response.body().getData());
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NotNull Call<BaseResponse<String>> call, @NotNull Throwable t) {
                        showToast(t.getMessage());
                    }
                });

    }

    public MutableLiveData<String> getReplyResult() {
        return replyResult;
    }

    /**
     * Callback with the same three-way check as the anonymous ones above, except that a successful
     * string result is only written to the log under the tag "tag" instead of being published;
     * failures are shown as a toast through the viewModel field.
     */
    private static class LogOnlyStringCallback implements Callback<BaseResponse<String>> {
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
}
