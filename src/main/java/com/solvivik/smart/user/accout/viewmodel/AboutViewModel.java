/*
 * Checks whether the server offers a newer app version and keeps the first newer result in
 * updateLiveData. checkUpdate answers from that cached result when one exists; otherwise it asks
 * the server with the platform name "Android". showTip decides whether the user sees an update
 * dialog or a latest-version toast, and a call with showTip false still fills the cache.
 */
package com.solvivik.smart.user.accout.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.solvivik.module.user.R;
import com.solvivik.smart.base.BaseViewModel;
import com.solvivik.smart.bean.BaseResponse;
import com.solvivik.smart.updapte.CheckUpdateUtil;
import com.solvivik.smart.updapte.UpdateApi;
import com.solvivik.smart.updapte.UpdateBean;
import com.solvivik.smart.utils.LgUtil;
import com.solvivik.smart.utils.RetrofitUtil;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AboutViewModel extends BaseViewModel {

    private MutableLiveData<UpdateBean> updateLiveData = new MutableLiveData<>();

    public AboutViewModel(@NonNull Application application) {
        super(application);
    }

    public void checkUpdate(final Context context, final boolean showTip) {
        // A cached value exists only if an earlier response was newer, so once one is stored no
        // further request is sent for the life of this ViewModel.
        UpdateBean bean = updateLiveData.getValue();
        if (bean != null) {
            if (CheckUpdateUtil.isNewerVersion(bean)) {
                if (showTip) {
                    CheckUpdateUtil.showUpdateDialog(context, bean);
                }
            } else {
                if (showTip) {
                    showToast(context.getString(R.string.mf_common_latest_version));
                }
            }
            return;
        }
        showLoading();
        UpdateApi updateApi = RetrofitUtil.createService(UpdateApi.class);
        updateApi.getNewVersion("Android").enqueue(new Callback<BaseResponse<UpdateBean>>() {
            @Override
            public void onResponse(@NotNull Call<BaseResponse<UpdateBean>> call, @NotNull Response<BaseResponse<UpdateBean>> response) {
                // Loading is ended first in both callbacks, so the indicator clears even when the
                // response is then ignored.
                notifyLoadingSuccessAsync();
                if (context == null) return;
                // A response counts only if the body exists, its code equals "ok" and it carries
                // data. Anything else ends with no toast and no dialog.
                if (response.body() != null && response.body().getCode().equals("ok") && response.body().getData() != null) {
                    if (CheckUpdateUtil.isNewerVersion(response.body().getData())) {
                        // Only a newer version is cached. When the server version is not newer
                        // nothing is stored, so the next call queries the server again.
                        updateLiveData.setValue(response.body().getData());
                        if (showTip) {
                            CheckUpdateUtil.showUpdateDialog(context, response.body().getData());
                        }
                    } else {
                        if (showTip) {
                            showToast(context.getString(R.string.mf_common_latest_version));
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NotNull Call<BaseResponse<UpdateBean>> call, @NotNull Throwable t) {
                notifyLoadingSuccessAsync();
                // A network failure is only logged, and the user sees nothing even when showTip is
                // true.
                LgUtil.logInfo(t.getMessage());
            }
        });
    }


    public MutableLiveData<UpdateBean> getUpdateLiveData() {
        return updateLiveData;
    }
}
