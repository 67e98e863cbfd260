/*
 * Center popup that shows an update's version and HTML release notes and lets the user ignore it
 * or download and install it. Tapping update checks storage permissions and requests them if
 * missing. This popup listens on the shared PermissionManager from construction until onDestroy:
 * onSuccess starts the download and onFailed toasts a denial and closes. The download goes through
 * Retrofit into FileDownloadManager. Its progress, error and success callbacks are posted to the
 * main thread to move the bar, report failure, or dismiss before the APK installer receives the
 * saved file.
 */
package com.solvivik.smart.updapte;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.solvivik.smart.listener.DownloadFileListener;
import com.solvivik.smart.listener.PermissionListener;
import com.solvivik.smart.manager.FileDownloadManager;
import com.solvivik.smart.manager.PermissionManager;
import com.solvivik.smart.utils.AcpUtils;
import com.solvivik.smart.utils.ApkInstallUtils;
import com.solvivik.smart.utils.AppExecutors;
import com.solvivik.smart.utils.RetrofitUtil;
import com.solvivik.smart.utils.SharedPreferenceUtil;
import com.solvivik.smart.utils.ToastUtil;
import com.solvivik.tuya.R;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description:版本更新弹窗
 */
public class CustomUpdatePop extends CenterPopupView implements DownloadFileListener, PermissionListener {

    private ProgressBar progressBar;
    private UpdateBean updateBean;

    public CustomUpdatePop(@NonNull Context context, UpdateBean bean) {
        super(context);
        updateBean = bean;
        // Registering here means permission results reach onSuccess and onFailed. onDestroy
        // removes the listener again.
        PermissionManager.getInstance().setListener(this);
    }

    private void onIgnoreClick(View v) {
        dismiss();
        // Saves this version under ignore_update. shouldShowUpdate then treats it as the baseline,
        // so this release stops prompting unless its type is 2 or 3.
        SharedPreferenceUtil.getInstance().put("ignore_update", updateBean.getAppVersion());
    }

    private void startDownload() {
        RetrofitUtil.getApiService().downloadFile(updateBean.getResUrl()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                FileDownloadManager fileDownloadManager = new FileDownloadManager();
                // The body is written under the app's internal files directory.
                // FileDownloadManager reports back through this popup's DownloadFileListener
                // methods, with this as the listener.
                fileDownloadManager.saveFile(response, CustomUpdatePop.this, getContext().getFilesDir().getPath());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure shows the download-failed toast and closes the dialog.
                onDownloadFailed();
            }
        });
    }

    private void checkPermissionAndDownload(View viewHorizon, View checkLayout, View v) {
        // Hides the divider and button row, shows the progress bar, and stops outside taps from
        // closing the dialog during the download.
        viewHorizon.setVisibility(View.GONE);
        checkLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        dialog.setCanceledOnTouchOutside(false);
        if (AcpUtils.hasPermissions(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            startDownload();
        } else {
            // The cast requires the popup to be built with an Activity context. Request code 100
            // tags the request, and no download starts here until onSuccess runs.
            AcpUtils.requestPermissions((Activity) getContext(),
                    String.format(getContext().getString(R.string.thing_permission_tip_read_set),
                            getContext().getString(R.string.mf_common_update)), 100,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    private void onDownloadFailed() {
        ToastUtil.showNonEmptyToast(getContext(), getContext().getString(R.string.exo_download_failed));
        dismiss();
    }

    private void updateProgress(int progress) {
        progressBar.setProgress(progress);
    }

    @Override
    public void onDownloadSuccess(String filePath) {
        // Dismissal is posted to the main thread because it touches views. installApk is called
        // directly with the saved path.
        AppExecutors.getInstance().getMainThread().execute(this::dismiss);
        ApkInstallUtils.installApk(filePath, getContext());
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        View btnUpdate = findViewById(R.id.btnUpdate);
        View btnCancel = findViewById(R.id.btnCancel);
        View viewHorizon = findViewById(R.id.viewHorizon);
        View viewVertical = findViewById(R.id.viewVertical);
        View beijing = findViewById(R.id.ll_check);
        progressBar = findViewById(R.id.progressBar);

        // Only types 1 and 2 offer the ignore button. For any other type, including null, the
        // button and its divider are hidden, leaving update as the only action.
        if (updateBean.getUpdateType() != null && (updateBean.getUpdateType() == 1 || updateBean.getUpdateType() == 2)) {
            btnCancel.setVisibility(View.VISIBLE);
        } else {
            viewVertical.setVisibility(View.GONE);
            btnCancel.setVisibility(View.GONE);
        }

        TextView tvDes = findViewById(R.id.tvDes);
        if (!TextUtils.isEmpty(updateBean.getUpdateContent())) {
            // Notes are rendered as HTML; empty content leaves the layout's own text in place.
            tvDes.setText(Html.fromHtml(updateBean.getUpdateContent()));
        }
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(String.format(getContext().getString(R.string.mf_common_update_tip_title),
                updateBean.getAppVersion()));

        btnCancel.setOnClickListener(this::onIgnoreClick);
        // The divider and check layout are passed along so they can be hidden once downloading
        // starts.
        btnUpdate.setOnClickListener(v -> checkPermissionAndDownload(viewHorizon, beijing, v));
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_update;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PermissionManager.getInstance().removeListener();
    }

    @Override
    public void onSuccess() {
        startDownload();
    }

    @Override
    public void onFailed() {
        // Denied permission ends the flow: the user is told and the popup closes without
        // downloading.
        ToastUtil.showNonEmptyToast(getContext(), getContext().getString(R.string.mf_common_permission_denied));
        dismiss();
    }

    @Override
    public void onStart() {
        // This method is called when the download starts.
    }

    @Override
    public void onProgress(int progress) {
        // Progress is applied on the main thread because the ProgressBar is a view.
        AppExecutors.getInstance().getMainThread().execute(() -> updateProgress(progress));
    }

    @Override
    public void onError(String error) {
        // Errors get the same toast-and-dismiss handling as a network failure, run on the main
        // thread.
        AppExecutors.getInstance().getMainThread().execute(this::onDownloadFailed);
    }
}
