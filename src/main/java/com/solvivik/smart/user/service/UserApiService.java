/*
 * Declares the Retrofit calls for the maintenance questionnaire: a GET that returns the option
 * list as a raw response body, and a POST that sends a map as the JSON request body and gets back
 * a wrapped boolean.
 */
package com.solvivik.smart.user.service;

import com.solvivik.smart.api.ApiService;
import com.solvivik.smart.bean.BaseResponse;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface UserApiService extends ApiService {
    /**
     * 获取问卷选项列表
     */
    @GET("v1/maintenance/getMaintenanceOption")
    Call<ResponseBody> getMaintenanceOption();
    /**
     * 提交问卷调查
     */
    @POST("v1/maintenance/fillInQuestionnaire")
    Call<BaseResponse<Boolean>> fillInQuestionnaire(@Body Map<String, Object> deviceId);
}
