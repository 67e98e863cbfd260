/*
 * Wraps the change-password layout in one object that holds its code button and check-tip label,
 * with getRoot returning the LinearLayout root. Both inflate overloads inflate the layout and end
 * in bind, which looks up the two ids in order. bind throws a NullPointerException naming the
 * first id it cannot find.
 */
package com.solvivik.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvivik.module.user.R;

public final class ActivityChangePasswordBinding implements ViewBinding {
    @NonNull
    public final Button codeBtn;

    @NonNull
    public final TextView tvCheckTip;

    @NonNull
    private final LinearLayout root;

    private ActivityChangePasswordBinding(@NonNull LinearLayout root, @NonNull Button codeBtn,
            @NonNull TextView tvCheckTip) {
        this.root = root;
        this.codeBtn = codeBtn;
        this.tvCheckTip = tvCheckTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so the layout root comes back directly; with attachToParent
        // true, parent must be non-null for the addView that follows.
        View root = inflater.inflate(R.layout.activity_change_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view can be named in the exception.
        int id;
        // A null lookup breaks out of this block, skipping the return, and id still names that
        // lookup.
        missingId: {
            id = R.id.codeBtn;
            Button codeBtn = rootView.findViewById(id);
            if (codeBtn == null) {
                break missingId;
            }

            id = R.id.tv_check_tip;
            TextView tvCheckTip = rootView.findViewById(id);
            if (tvCheckTip == null) {
                break missingId;
            }

            // Reached only when both views exist; rootView must be a LinearLayout or the cast
            // throws ClassCastException.
            return new ActivityChangePasswordBinding((LinearLayout) rootView, codeBtn, tvCheckTip);
        }
        // For example, a layout without tv_check_tip leaves id as R.id.tv_check_tip, whose
        // resource name ends in id/tv_check_tip.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
