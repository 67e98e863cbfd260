/*
 * Stand-in for the device-cloud SDK: the full-page loading indicator (a dialog with a spinner that
 * the user cannot dismiss).
 */
package com.calverex.smart.uispecs.component;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

public final class ProgressUtils {
    private static Dialog loading;

    private ProgressUtils() {
    }

    public static void showLoadingViewFullPageWithDialog(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        hideLoadingViewFullPage();
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(new ProgressBar(activity));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
        loading = dialog;
    }

    public static void hideLoadingViewFullPage() {
        Dialog dialog = loading;
        loading = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (RuntimeException ignored) {
                // The activity is already gone; the dialog went with it.
            }
        }
    }
}
