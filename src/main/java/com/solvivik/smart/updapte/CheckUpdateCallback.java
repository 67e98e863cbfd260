/*
 * Retrofit callback that turns the server's latest-version reply into a settings-row display. It
 * shows the online version text and a badge only when CheckUpdateUtil finds that version newer
 * than the installed one. It also wires the row click either to open the update dialog or to toast
 * that the app is current. Its context and three view fields have no constructor and must be
 * assigned before a reply arrives. Failures leave the views untouched.
 */
package com.solvivik.smart.updapte;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvivik.smart.bean.BaseResponse;
import com.solvivik.smart.utils.ToastUtil;
import com.solvivik.tuya.R;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CheckUpdateCallback implements Callback<BaseResponse<UpdateBean>> {

    Context context;
    TextView versionText;
    LinearLayout clickArea;
    View updateBadge;

    @Override
    public void onResponse(@NotNull Call<BaseResponse<UpdateBean>> call, @NotNull Response<BaseResponse<UpdateBean>> response) {
        // Only a body whose code is "ok" and whose data is non-null changes the views. Any other
        // reply is ignored silently.
        if (response.body() != null && response.body().getCode().equals("ok")) {
            if (response.body().getData() != null) {
                boolean isNewerVersion = CheckUpdateUtil.isNewerVersion(response.body().getData());
                versionText.setText(String.format(context.getString(R.string.mf_common_new_version_append),
                        response.body().getData().getAppVersion()));
                // INVISIBLE keeps the text's space in the layout, while GONE removes the badge
                // entirely.
                versionText.setVisibility(isNewerVersion ? View.VISIBLE : View.INVISIBLE);
                updateBadge.setVisibility(isNewerVersion ? View.VISIBLE : View.GONE);
                clickArea.setOnClickListener(v -> {
                    // The lambda captures isNewerVersion, so a click acts on the result computed
                    // for this reply.
                    if (isNewerVersion) {
                        CheckUpdateUtil.showUpdateDialog(context, response.body().getData());
                    } else {
                        ToastUtil.showNonEmptyToast(context, context.getString(R.string.mf_common_latest_version));
                    }
                });
            }
        }
    }

    @Override
    public void onFailure(@NotNull Call<BaseResponse<UpdateBean>> call, @NotNull Throwable t) {

    }
}
