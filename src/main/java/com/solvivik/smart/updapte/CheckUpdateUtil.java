/*
 * Fetches the latest Android release info and decides whether, and how, to present the update
 * dialog. checkForUpdate enqueues the request and, on an "ok" reply, asks shouldShowUpdate. That
 * method applies the update type and the user's ignored version before comparing versions.
 * isNewerVersion does a plain installed-versus-online comparison without the ignore rule. Both
 * rely on compareVersions, a numeric part-by-part comparison. showUpdateDialog opens
 * CustomUpdatePop with back-press and outside-touch dismissal chosen by the update type.
 */
package com.solvivik.smart.updapte;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.solvivik.smart.base.BaseApplication;
import com.solvivik.smart.bean.BaseResponse;
import com.solvivik.smart.utils.RetrofitUtil;
import com.solvivik.smart.utils.SharedPreferenceUtil;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckUpdateUtil {

    public static void checkForUpdate(Context context) {
        // "Android" fills the osName path segment. A failed request is dropped without any user
        // feedback.
        RetrofitUtil.createService(UpdateApi.class).getNewVersion("Android").enqueue(new Callback<BaseResponse<UpdateBean>>() {
            @Override
            public void onResponse(@NotNull Call<BaseResponse<UpdateBean>> call, @NotNull Response<BaseResponse<UpdateBean>> response) {
                if (response.body() != null && response.body().getCode().equals("ok")) {
                    if (response.body().getData() != null) {
                        if (shouldShowUpdate(response.body().getData())) {
                            showUpdateDialog(context, response.body().getData());
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NotNull Call<BaseResponse<UpdateBean>> call, @NotNull Throwable t) {

            }
        });
    }

    public static boolean isNewerVersion(UpdateBean updateBean) {
        String currentVersion;
        try {
            PackageInfo packageInfo = BaseApplication.getInstance().getPackageManager()
                    .getPackageInfo(BaseApplication.getInstance().getPackageName(), 0);
            currentVersion = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            // If the package lookup throws, the stored ignored version is compared instead,
            // defaulting to empty. Empty splits into one empty part, which reads as 0, so any
            // online version above 0 counts as newer.
            currentVersion = SharedPreferenceUtil.getInstance().get("ignore_update", "");
        }

        String onlineVersion = updateBean.getAppVersion();
        // A missing or empty online version never counts as an update.
        if (TextUtils.isEmpty(onlineVersion)) return false;

        // A negative result means installed is older. For example, "1.9.0" against "1.10.0" gives
        // -1, so this returns true.
        return compareVersions(currentVersion, onlineVersion) < 0;
    }

    public static boolean shouldShowUpdate(UpdateBean updateBean) {
        // Types 2 and 3 always show the dialog, whatever the versions or the ignore setting.
        if (updateBean.getUpdateType() != null && (updateBean.getUpdateType() == 2 || updateBean.getUpdateType() == 3)) {
            return true;
        }

        // Type 0 never shows it; a null type or any other value falls through to the version
        // check.
        if (updateBean.getUpdateType() != null && updateBean.getUpdateType() == 0) {
            return false;
        }

        String currentVersion;
        try {
            PackageInfo packageInfo = BaseApplication.getInstance().getPackageManager()
                    .getPackageInfo(BaseApplication.getInstance().getPackageName(), 0);
            currentVersion = packageInfo.versionName;
            // The ignored version defaults to the installed one. An ignored version above the
            // installed one becomes the baseline. Example: installed 1.2.0 and ignored 1.3.0 gives
            // no dialog for online 1.3.0, but a dialog for 1.4.0.
            String ignoredVersion = SharedPreferenceUtil.getInstance().get("ignore_update", currentVersion);
            if (compareVersions(ignoredVersion, currentVersion) > 0) currentVersion = ignoredVersion;
        } catch (Exception e) {
            e.printStackTrace();
            currentVersion = SharedPreferenceUtil.getInstance().get("ignore_update", "");
        }

        String onlineVersion = updateBean.getAppVersion();
        if (TextUtils.isEmpty(onlineVersion)) return false;

        return compareVersions(currentVersion, onlineVersion) < 0;
    }

    /**
     * Compares version names part by part as numbers ("1.10.0" is newer than "1.9.0"); a missing
     * part counts as 0 and a part's trailing non-digits (e.g. "2-beta") are ignored.
     */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        // The loop runs to the longer array, so "1.2" against "1.2.0" compares 0 with 0 and
        // returns equal.
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Long.compare(versionPart(x, i), versionPart(y, i));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static long versionPart(String[] parts, int i) {
        // The regex cuts from the first non-digit to the end, so a part that starts with a letter
        // becomes empty and counts as 0.
        String digits = i < parts.length ? parts[i].replaceAll("[^0-9].*$", "") : "";
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    /**
     * Uses the same lookup and ignored-version fallback as isNewerVersion.
     */
    public static String getCurrentVersionName() {
        String currentVersion;
        try {
            PackageInfo packageInfo = BaseApplication.getInstance().getPackageManager()
                    .getPackageInfo(BaseApplication.getInstance().getPackageName(), 0);
            currentVersion = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            currentVersion = SharedPreferenceUtil.getInstance().get("ignore_update", "");
        }
        return currentVersion;
    }

    public static void showUpdateDialog(Context context, UpdateBean updateBean) {
        XPopup.Builder builder = new XPopup.Builder(context);

        // Types 0, 1 and 2 allow dismissal by back press or an outside tap. Type 3 and a null type
        // lock the dialog so it can only be closed from its own buttons.
        if (updateBean.getUpdateType() != null && updateBean.getUpdateType() != 3) {
            builder.dismissOnBackPressed(true);
            builder.dismissOnTouchOutside(true);
        } else {
            builder.dismissOnBackPressed(false);
            builder.dismissOnTouchOutside(false);
        }

        BasePopupView popupView = new CustomUpdatePop(context, updateBean);
        builder.asCustom(popupView);
        // The builder's settings take effect through asCustom, and show is then called on the
        // popup itself.
        popupView.show();
    }
}
