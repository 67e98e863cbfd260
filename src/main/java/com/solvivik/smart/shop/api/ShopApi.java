/*
 * Retrofit declaration of a GET to store/getCountrySiteList, returning a Call for a wrapped list
 * of SiteBean.
 */
package com.solvivik.smart.shop.api;

import com.solvivik.smart.bean.BaseResponse;
import com.solvivik.smart.shop.bean.SiteBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ShopApi {

    @GET("store/getCountrySiteList")
    Call<BaseResponse<List<SiteBean>>> getCountrySiteList();
}
