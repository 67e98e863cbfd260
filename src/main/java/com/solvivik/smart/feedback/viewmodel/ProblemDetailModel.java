/*
 * Drives a problem detail screen: it loads one problem's detail, records a view hit for it, and
 * submits a user's question to get an answer back. loadProblemDetail fills problemDetail and
 * submitProblem fills submitResult, while recordHit reports to the dashboard endpoint and only
 * logs the reply. submitProblem is the only call that shows and dismisses the loading state. It
 * also keeps the last submitted text in content, which getContent returns later.
 */
package com.solvivik.smart.feedback.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.apkfuns.logutils.LogUtils;
import com.solvivik.smart.apibean.DashVo;
import com.solvivik.smart.base.BaseViewModel;
import com.solvivik.smart.bean.BaseResponse;
import com.solvivik.smart.feedback.api.FeedbackApi;
import com.solvivik.smart.feedback.bean.ProblemDetailBean;
import com.solvivik.smart.utils.LgUtil;
import com.solvivik.smart.utils.RetrofitUtil;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProblemDetailModel extends BaseViewModel {
    private final MutableLiveData<ProblemDetailBean> problemDetail = new MutableLiveData<>();
    private final MutableLiveData<String> submitResult = new MutableLiveData<>();
    /**
     * Holds the most recent text passed to submitProblem; getContent returns "0" until the first
     * submission.
     */
    private String content = "0";
    public ProblemDetailModel(@NonNull Application application) {
        super(application);

    }


    /**
     * Posts one hit for the problem: for problemId 42 the record carries attributeId "42", number
     * 1 and type "questionHits". The server's answer is only logged, so the screen gets no result
     * from this call.
     */
    public void recordHit(long problemId){
        DashVo vo=new DashVo();
        vo.setAttributeId(String.valueOf(problemId));
        vo.setNumber(1L);
        vo.setType("questionHits");
        RetrofitUtil.getApiService().postDashData(vo).enqueue(new Callback<BaseResponse<String>>() {
            @Override
            public void onResponse(@NotNull Call<BaseResponse<String>> call, @NotNull Response<BaseResponse<String>> response) {
                if (response.body() == null) {
                    LgUtil.logInfo("onResponseException" + response.message());
                } else {
                    if (response.body().getData() == null) {
                        LgUtil.logInfo("onResponseException" + response.body().getMsg());
                    } else {
                        LogUtils.w("tag",response.body().getData());
                    }
                }
            }

            @Override
            public void onFailure(@NotNull Call<BaseResponse<String>> call, @NotNull Throwable t) {
                showToast(t.getMessage());
            }
        });

    }

    public void submitProblem(long userId,String content) {
       // Stored before the request is sent, so getContent returns this text even if the request
       // later fails.
       this.content = content;
        showLoading();
        RetrofitUtil.getApiService().getFaqSolution(userId,content).enqueue(new Callback<BaseResponse<String>>() {

            @Override
            public void onResponse(@NotNull Call<BaseResponse<String>> call, @NotNull Response<BaseResponse<String>> response) {
              // Dismissed before the body is checked, so the loading state ends on every response,
              // including a null body or null data; onFailure dismisses it as well, so each
              // showLoading is matched by exactly one dismissal.
              notifyLoadingSuccessAsync();
                if (response.body() == null) {
                    LgUtil.logInfo("onResponseException" + response.message());
                } else {
                    if (response.body().getData() == null) {
                        LgUtil.logInfo("onResponseException" + response.body().getMsg());
                    } else {
                       // Only a non-null data string is published; a null body or null data leaves
                       // submitResult at its previous value.
                       submitResult.setValue(response.body().getData());
                    }
                }
            }

            @Override
            public void onFailure(@NotNull Call<BaseResponse<String>> call, @NotNull Throwable t) {
                showToast(t.getMessage());
                notifyLoadingSuccessAsync();
            }
        });
    }

    /**
     * Fetches the detail for problemId; on failure only a toast is shown, and problemDetail keeps
     * any earlier value.
     */
    public void loadProblemDetail(long problemId) {
         RetrofitUtil.createService(FeedbackApi.class)
                .getProblemDetail(problemId)
                .enqueue(new Callback<BaseResponse<ProblemDetailBean>>() {
                    @Override
                    public void onResponse(@NotNull Call<BaseResponse<ProblemDetailBean>> call, @NotNull Response<BaseResponse<ProblemDetailBean>> response) {
                        if (response.body() == null) {
                            LgUtil.logInfo("onResponseException" + response.message());
                        } else {
                            if (response.body().getData() == null) {
                                LgUtil.logInfo("onResponseException" + response.body().getMsg());
                            } else {
                                final ProblemDetailBean problemDetailBean= response.body().getData();
                                problemDetail.setValue(problemDetailBean);
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NotNull Call<BaseResponse<ProblemDetailBean>> call, @NotNull Throwable t) {
                        showToast(t.getMessage());
                    }
                });

    }

    public MutableLiveData<ProblemDetailBean> getProblemDetail() {
        return problemDetail;
    }


    public String getContent() {
        return content;
    }


    public MutableLiveData<String> getSubmitResult() {
        return submitResult;
    }
}
