/*
 * Retrofit interface that requests the newest app version for an operating-system name passed as a
 * URL path segment.
 */
package com.solvivik.smart.updapte;

import com.solvivik.smart.api.ApiService;
import com.solvivik.smart.bean.BaseResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface UpdateApi extends ApiService {
    @GET("appVersion/getNewVersion/{osName}")
    Call<BaseResponse<UpdateBean>> getNewVersion(@Path("osName") String os);
}
