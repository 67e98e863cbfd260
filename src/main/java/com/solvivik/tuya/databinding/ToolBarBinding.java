/*
 * Checks that a view tree holds six required child views, found by resource ID, and wraps its root
 * as a LinearLayout ViewBinding. The static bind method is the only way to build an instance,
 * because the constructor is private. A failed lookup ends the search at once and reports which ID
 * was missing.
 */
package com.solvivik.tuya.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.solvivik.tuya.R;

public final class ToolBarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ToolBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
            @NonNull ImageView ivRight, @NonNull ImageView ivShare,
            @NonNull ImageView ivUnreadStatus, @NonNull LinearLayout rootLayout,
            @NonNull TextView tvRight, @NonNull TextView tvTitle) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolBarBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup, so when a break leaves this block it still holds the
        // first missing ID. For example, if iv_share is absent, the message names that resource
        // and the later lookups never run.
        missingId: {
            id = R.id.ivBack;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivRight;
            ImageView ivRight = rootView.findViewById(id);
            if (ivRight == null) {
                break missingId;
            }

            id = R.id.iv_share;
            ImageView ivShare = rootView.findViewById(id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.iv_unread_status;
            ImageView ivUnreadStatus = rootView.findViewById(id);
            if (ivUnreadStatus == null) {
                break missingId;
            }

            // The root is cast without any lookup, so a root that is not a LinearLayout throws
            // ClassCastException rather than the missing-view exception.
            LinearLayout rootLayout = (LinearLayout) rootView;

            id = R.id.tvRight;
            TextView tvRight = rootView.findViewById(id);
            if (tvRight == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ToolBarBinding((LinearLayout) rootView, ivBack, ivRight, ivShare,
                    ivUnreadStatus, rootLayout, tvRight, tvTitle);
        }
        // getResourceName gives the full package:type/entry name, for example ending in
        // id/tvTitle, which makes the failure message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
