/*
 * Fetches the demo video list over Retrofit and exposes it through one LiveData that
 * VideoListActivity observes. loadVideoList queues an asynchronous call. Its callback posts the
 * returned list on success and an empty list on network failure, so each call posts at most one
 * value.
 */
package com.solvivik.smart.chat.chat.video.viewmodle;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.apkfuns.logutils.LogUtils;
import com.solvivik.smart.base.BaseViewModel;
import com.solvivik.smart.bean.BaseResponse;
import com.solvivik.smart.bean.VideoListBean;
import com.solvivik.smart.utils.RetrofitUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoListModel extends BaseViewModel {

    /**
     * Holds no value until a load completes, and each posted list replaces the previous one.
     */
    private final MutableLiveData<List<VideoListBean>> videoListLiveData = new MutableLiveData<>();

    public VideoListModel(@NonNull Application application) {
        super(application);
    }

    public void loadVideoList() {
        RetrofitUtil.getApiService().getDemoVideos()
                .enqueue(new Callback<BaseResponse<List<VideoListBean>>>() {
                    @Override
                    public void onResponse(@NotNull Call<BaseResponse<List<VideoListBean>>> call, @NotNull Response<BaseResponse<List<VideoListBean>>> response) {
                        // A response with no body, or a body with no data, is only logged and
                        // posts nothing, so observers keep their previous list; unlike onFailure,
                        // this path does not post an empty list.
                        if (response.body() == null) {
                            LogUtils.e("onResponseException" + response.message());
                            return;
                        }
                        if (response.body().getData() == null) {
                            LogUtils.e("onResponseException" + response.body().getMsg());
                            return;
                        }
                        // postValue can be called from any thread and delivers the list to
                        // observers on the main thread.
                        videoListLiveData.postValue(response.body().getData());
                    }

                    @Override
                    public void onFailure(@NotNull Call<BaseResponse<List<VideoListBean>>> call, @NotNull Throwable t) {
                        LogUtils.e("onResponseException" + t.getMessage());
                        videoListLiveData.postValue(new ArrayList<>());
                    }
                });
    }

    public MutableLiveData<List<VideoListBean>> getVideoListLiveData() {
        return videoListLiveData;
    }
}
