/*
 * Loads the two help-center problem lists from the feedback API and exposes each through its own
 * LiveData. Items from getProblemTypes are tagged type 1, and items from getAllProblems are tagged
 * type 2, before being published. Only loadCommonProblems drives the loading indicator. A network
 * failure publishes an empty list for either call, while a null body or null data publishes
 * nothing.
 */
package com.solvivik.smart.feedback.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.solvivik.smart.base.BaseViewModel;
import com.solvivik.smart.bean.BaseResponse;
import com.solvivik.smart.feedback.api.FeedbackApi;
import com.solvivik.smart.feedback.bean.ProblemBean;
import com.solvivik.smart.utils.LgUtil;
import com.solvivik.smart.utils.RetrofitUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HelpCenterViewModel extends BaseViewModel {
    private final MutableLiveData<List<ProblemBean>> commonProblems = new MutableLiveData<>();
    private final MutableLiveData<List<ProblemBean>> popularProblems = new MutableLiveData<>();

    public MutableLiveData<List<ProblemBean>> getPopularProblems() {
        return popularProblems;
    }

    public HelpCenterViewModel(@NonNull Application application) {
        super(application);
    }

    public void loadCommonProblems() {
        // The indicator shown here is ended in both callbacks, before any data is published.
        showLoading();
        Call<BaseResponse<List<ProblemBean>>> call =
                RetrofitUtil.createService(FeedbackApi.class).getProblemTypes();

        call.enqueue(new Callback<BaseResponse<List<ProblemBean>>>() {
            @Override
            public void onResponse(@NotNull Call<BaseResponse<List<ProblemBean>>> call,
                                   @NotNull Response<BaseResponse<List<ProblemBean>>> response) {
                notifyLoadingSuccessAsync();
                // A null body or null data is only logged, so commonProblems keeps its previous
                // value and observers are not notified.
                if (response.body() == null) {
                    LgUtil.logInfo("onResponseException" + response.message());
                } else {
                    if (response.body().getData() == null) {
                        LgUtil.logInfo("onResponseException" + response.body().getMsg());
                    } else {
                        List<ProblemBean> problems = response.body().getData();
                        // Every item is marked type 1, which sets these apart from the popular
                        // items marked 2.
                        for (ProblemBean problemBean : problems) {
                            problemBean.setType(1);
                        }

                        commonProblems.setValue(problems);
                    }
                }
            }

            @Override
            public void onFailure(@NotNull Call<BaseResponse<List<ProblemBean>>> call,
                                  @NotNull Throwable t) {
                // On failure, observers receive an empty list instead of no update at all.
                commonProblems.setValue(new ArrayList<>()); // 设置空list
                notifyLoadingSuccessAsync();
            }
        });
    }

    /**
     * Unlike loadCommonProblems, this shows no loading indicator. On failure it shows the error as
     * a toast and publishes an empty list.
     */
    public void loadPopularProblems() {
        Call<BaseResponse<List<ProblemBean>>> call =
                RetrofitUtil.createService(FeedbackApi.class).getAllProblems();

        call.enqueue(new Callback<BaseResponse<List<ProblemBean>>>() {
            @Override
            public void onResponse(@NotNull Call<BaseResponse<List<ProblemBean>>> call,
                                   @NotNull Response<BaseResponse<List<ProblemBean>>> response) {
                // As with the common list, a null body or null data only logs, and popularProblems
                // keeps its previous value.
                if (response.body() == null) {
                    LgUtil.logInfo("onResponseException" + response.message());
                } else {
                    if (response.body().getData() == null) {
                        LgUtil.logInfo("onResponseException" + response.body().getMsg());
                    } else {
                        List<ProblemBean> problems = response.body().getData();
                        for (ProblemBean problemBean : problems) {
                            // Each popular item is tagged 2 before the list is published.
                            problemBean.setType(2);
                        }

                        popularProblems.setValue(problems);
                    }
                }
            }

            @Override
            public void onFailure(@NotNull Call<BaseResponse<List<ProblemBean>>> call,
                                  @NotNull Throwable t) {
                showToast(t.getMessage());
                popularProblems.setValue(new ArrayList<>()); // 设置空list
            }
        });
    }

    public MutableLiveData<List<ProblemBean>> getCommonProblems() {
        return commonProblems;
    }
}
