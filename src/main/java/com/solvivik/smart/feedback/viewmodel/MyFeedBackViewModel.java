/*
 * Loads the current user's feedback orders through the feedback API and exposes them as a LiveData
 * list. loadOrders enqueues the request, and the callback writes orders only when both the body
 * and its data are non-null; any other outcome is logged or toasted and leaves the previous list
 * in place.
 */
package com.solvivik.smart.feedback.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.solvivik.smart.base.BaseViewModel;
import com.solvivik.smart.bean.BaseResponse;
import com.solvivik.smart.feedback.api.FeedbackApi;
import com.solvivik.smart.feedback.bean.UserOrderBean;
import com.solvivik.smart.utils.LgUtil;
import com.solvivik.smart.utils.RetrofitUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFeedBackViewModel extends BaseViewModel {

    public MyFeedBackViewModel(@NonNull Application application) {
        super(application);
    }

    private final MutableLiveData<List<UserOrderBean>> orders = new MutableLiveData<>();

    /**
     * Each call starts a new request; if several overlap, whichever response arrives last decides
     * the list observers see.
     */
    public void loadOrders() {
        RetrofitUtil.createService(FeedbackApi.class)
                .getUserOrders()
                .enqueue(new Callback<BaseResponse<List<UserOrderBean>>>() {
                    @Override
                    public void onResponse(@NotNull Call<BaseResponse<List<UserOrderBean>>> call, @NotNull Response<BaseResponse<List<UserOrderBean>>> response) {
                        if (response.body() == null) {
                            LgUtil.logInfo("onResponseException" + response.message());
                        } else {
                            if (response.body().getData() == null) {
                                LgUtil.logInfo("onResponseException" + response.body().getMsg());
                            } else {
                                orders.setValue(response.body().getData());
                            }
                        }
                    }

                    // Failure only shows a toast and does not publish an empty list, so observers
                    // keep the last list, or no value at all if nothing has loaded yet.
                    @Override
                    public void onFailure(@NotNull Call<BaseResponse<List<UserOrderBean>>> call, @NotNull Throwable t) {
                        showToast(t.getMessage());

                    }
                });

    }

    public MutableLiveData<List<UserOrderBean>> getOrders() {
        return orders;
    }
}
