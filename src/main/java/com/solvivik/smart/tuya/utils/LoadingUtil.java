package com.solvivik.smart.tuya.utils;

import android.app.Activity;

import com.calverex.smart.uispecs.component.ProgressUtils;

/**
 * Thin wrappers over the SDK full-page loading view. Hiding needs no activity.
 */
public class LoadingUtil {
    public static void hideLoading() {
        ProgressUtils.hideLoadingViewFullPage();
    }

    public static void showLoading(Activity activity) {
        ProgressUtils.showLoadingViewFullPageWithDialog(activity);
    }
}
