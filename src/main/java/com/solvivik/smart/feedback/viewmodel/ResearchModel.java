/*
 * Searches problems by keyword through the feedback API and publishes the matches in
 * researchResults. searchResearch is the only entry point. Each successful response replaces the
 * list with the server's items, each stamped with type 2, while a network failure replaces it with
 * an empty list. A missing body or null data is only logged and leaves the last results in place.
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

public class ResearchModel extends BaseViewModel {
    private final MutableLiveData<List<ProblemBean>> researchResults = new MutableLiveData<>();

    public MutableLiveData<List<ProblemBean>> getResearchResults() {
        return researchResults;
    }

    public ResearchModel(@NonNull Application application) {
        super(application);

    }

    /**
     * Each keyword starts an independent request and earlier ones are not cancelled, so the
     * response that arrives last sets the results, even if it belongs to an earlier keyword.
     */
    public void searchResearch(String keyword) {
        RetrofitUtil.createService(FeedbackApi.class)
                .searchProblems(keyword)
                .enqueue(new Callback<BaseResponse<List<ProblemBean>>>() {
                    @Override
                    public void onResponse(@NotNull Call<BaseResponse<List<ProblemBean>>> call, @NotNull Response<BaseResponse<List<ProblemBean>>> response) {
                        if (response.body() == null) {
                            LgUtil.logInfo("onResponseException" + response.message());
                        } else {
                            if (response.body().getData() == null) {
                                LgUtil.logInfo("onResponseException" + response.body().getMsg());
                            } else {
                                // The server's list is changed in place, with every item set to
                                // type 2, and then published as is.
                                final List<ProblemBean> problemBeans = response.body().getData();
                                for (ProblemBean bean : problemBeans) {
                                    bean.setType(2);
                                }
                                researchResults.setValue(problemBeans);
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NotNull Call<BaseResponse<List<ProblemBean>>> call, @NotNull Throwable t) {
                        showToast(t.getMessage());
                        // Publishing an empty list clears earlier matches, so stale results from a
                        // previous search are not left behind after a failed search.
                        researchResults.setValue(new ArrayList<>());

                    }
                });


    }
}
