/*
 * Loads service-page banners and category data over Retrofit and publishes each result through its
 * own LiveData, which the page reads through the getters. Banner loading publishes a value on
 * every outcome, with an empty list when the request fails or the response has no body. Category
 * loading publishes only non-null data and falls back to the copy cached in DataCacheManager when
 * the request fails.
 */
package com.solvivik.smart.shop.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.solvivik.smart.base.BaseViewModel;
import com.solvivik.smart.bean.BaseResponse;
import com.solvivik.smart.bean.CategoryDataBean;
import com.solvivik.smart.bean.HomeBannerBean;
import com.solvivik.smart.shop.cahce.DataCacheManager;
import com.solvivik.smart.utils.RetrofitUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServiceViewModel extends BaseViewModel {
    private final MutableLiveData<List<HomeBannerBean>> bannerLiveData = new MutableLiveData<>();
    private final MutableLiveData<CategoryDataBean> categoryLiveData = new MutableLiveData<>();

    public ServiceViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<List<HomeBannerBean>> getBannerData() {
        return bannerLiveData;
    }

    /**
     * These callbacks use postValue, which delivers the value to observers on the main thread.
     */
    public void loadBanners() {
        Call<BaseResponse<List<HomeBannerBean>>> bannersApi = RetrofitUtil.getApiService().getServerBanners();
        bannersApi.enqueue(new Callback<BaseResponse<List<HomeBannerBean>>>() {

            @Override
            public void onResponse(Call<BaseResponse<List<HomeBannerBean>>> call, Response<BaseResponse<List<HomeBannerBean>>> baseResponseResponse) {
                // an error response has no body
                if (baseResponseResponse.body() == null) {
                    bannerLiveData.postValue(new ArrayList<>());
                    return;
                }
                // The body's data is passed on unchecked, so observers can receive null when the
                // body carries none.
                bannerLiveData.postValue(baseResponseResponse.body().getData());
            }

            @Override
            public void onFailure(Call<BaseResponse<List<HomeBannerBean>>> call, Throwable t) {
                bannerLiveData.postValue(new ArrayList<>());
            }
        });
    }

    public void loadCategory() {
        Call<BaseResponse<CategoryDataBean>> categoryCall = RetrofitUtil.getApiService().getCategory();
        categoryCall.enqueue(new Callback<BaseResponse<CategoryDataBean>>() {

            @Override
            public void onResponse(Call<BaseResponse<CategoryDataBean>> call, Response<BaseResponse<CategoryDataBean>> response) {
                // A response with no body or no data publishes nothing, so observers keep the
                // previous category value.
                if (response.body() != null && response.body().getData() != null) {
                    CategoryDataBean categoryDataBean = response.body().getData();
                    categoryLiveData.setValue(categoryDataBean);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<CategoryDataBean>> call, Throwable t) {
                //fail use cache
                if (DataCacheManager.getInstance().getCategoryData() != null) {
                    categoryLiveData.setValue(DataCacheManager.getInstance().getCategoryData());
                }
            }
        });
    }

    public MutableLiveData<CategoryDataBean> getCategoryData() {
        return categoryLiveData;
    }
}
