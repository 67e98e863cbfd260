/*
 * Handles a version-check response by ending the loading state first, then either passing the
 * version bean to showUpdateDialog or telling the user there is no update. Update types 1 and 2 go
 * to showUpdateDialog. Types 0 and 3, other types, a non-ok code, an empty body, a network failure
 * or any exception all show the same no-update toast. activity and viewModel must be set before
 * the call.
 */
package com.solvivik.smart.user.fragment.viewmodel;

import androidx.appcompat.app.AppCompatActivity;

import com.solvivik.module.user.R;
import com.solvivik.smart.bean.BaseResponse;
import com.solvivik.smart.bean.VersionBean;
import com.solvivik.smart.utils.LgUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class VersionCheckCallback implements Callback<BaseResponse<VersionBean>> {

    AppCompatActivity activity;
    UserViewModel viewModel;

    @Override
    public void onResponse(Call<BaseResponse<VersionBean>> call, Response<BaseResponse<VersionBean>> response) {
        // Loading ends before parsing, so no later path can leave it showing.
        viewModel.notifyLoadingSuccessAsync();
        try {
            if (response.body() != null) {
                // Only the code "ok" counts as a result; any other code shows the no-update toast.
                if (("ok").equals(response.body().getCode())) {
                    VersionBean data = response.body().getData();
                    // Example: updateType 3 shows the no-update toast, and updateType 2 passes the
                    // bean and the stored activity to showUpdateDialog.
                    if (data != null && (data.getUpdateType() == 0 || data.getUpdateType() == 3)) {
                        viewModel.showToast(viewModel.getString(R.string.mf_user_no_update));
                    } else if ((data!=null &&data.getUpdateType() == 1) || data.getUpdateType() == 2)
                        viewModel.showUpdateDialog(response.body().getData(), activity);
                    else
                        viewModel.showToast(viewModel.getString(R.string.mf_user_no_update));

                } else {
                    viewModel.showToast(viewModel.getString(R.string.mf_user_no_update));
                }

            } else {

                viewModel.showToast(viewModel.getString(R.string.mf_user_no_update));
            }

        } catch (Exception e) {
            // Any exception thrown while reading the body ends in the same no-update toast.
            LgUtil.logInfo(e.getMessage());
            viewModel.showToast(viewModel.getString(R.string.mf_user_no_update));
        }
    }

    @Override
    public void onFailure(Call<BaseResponse<VersionBean>> call, Throwable t) {
        LgUtil.logInfo(t.getMessage());
        // A network failure also clears loading and shows the no-update toast.
        viewModel.notifyLoadingSuccessAsync();
        viewModel.showToast(viewModel.getString(R.string.mf_user_no_update));
    }
}
