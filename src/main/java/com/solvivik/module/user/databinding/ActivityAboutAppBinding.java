/*
 * Wraps the about-app screen layout in one object that holds typed references to its three rows,
 * two version labels and three marker views, so callers do not look them up again. Callers either
 * inflate the layout through an inflate overload, and both overloads end in bind, or they call
 * bind on a view tree they already have. bind resolves every required view by id in a fixed order
 * and returns an instance only when all are found. Otherwise it throws a NullPointerException that
 * names the first id it could not find.
 */
package com.solvivik.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvivik.module.user.R;

public final class ActivityAboutAppBinding implements ViewBinding {
    @NonNull
    public final LinearLayout llPrivacy;

    @NonNull
    public final LinearLayout llUpdate;

    @NonNull
    public final LinearLayout llUserAgreement;

    @NonNull
    public final TextView tvNewVersion;

    @NonNull
    public final TextView tvOldVersion;

    @NonNull
    public final View viewPrivacy;

    @NonNull
    public final View viewRedTip;

    @NonNull
    public final View viewUserAgreement;

    /**
     * Typed as LinearLayout because bind casts the passed root to this type, so binding a tree
     * whose root is another view type fails with a ClassCastException.
     */
    @NonNull
    private final LinearLayout root;

    private ActivityAboutAppBinding(@NonNull LinearLayout root, @NonNull LinearLayout llPrivacy,
            @NonNull LinearLayout llUpdate, @NonNull LinearLayout llUserAgreement,
            @NonNull TextView tvNewVersion, @NonNull TextView tvOldVersion,
            @NonNull View viewPrivacy, @NonNull View viewRedTip,
            @NonNull View viewUserAgreement) {
        this.root = root;
        this.llPrivacy = llPrivacy;
        this.llUpdate = llUpdate;
        this.llUserAgreement = llUserAgreement;
        this.tvNewVersion = tvNewVersion;
        this.tvOldVersion = tvOldVersion;
        this.viewPrivacy = viewPrivacy;
        this.viewRedTip = viewRedTip;
        this.viewUserAgreement = viewUserAgreement;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityAboutAppBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and attachToParent false, so the returned root gets no layout
        // parameters from a parent and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAboutAppBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the inflated layout root rather
        // than the parent, and a non-null parent still supplies layout parameters; attaching is
        // done by hand below.
        View root = inflater.inflate(R.layout.activity_about_app, parent, false);
        // With attachToParent true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAboutAppBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view can be named in the exception.
        int id;
        // A failed lookup breaks out of this labelled block, which skips the return and falls
        // through to the throw, with id still holding the id that failed.
        missingId: {
            id = R.id.ll_privacy;
            LinearLayout llPrivacy = rootView.findViewById(id);
            if (llPrivacy == null) {
                break missingId;
            }

            id = R.id.ll_update;
            LinearLayout llUpdate = rootView.findViewById(id);
            if (llUpdate == null) {
                break missingId;
            }

            id = R.id.llUserAgreement;
            LinearLayout llUserAgreement = rootView.findViewById(id);
            if (llUserAgreement == null) {
                break missingId;
            }

            id = R.id.tv_new_version;
            TextView tvNewVersion = rootView.findViewById(id);
            if (tvNewVersion == null) {
                break missingId;
            }

            id = R.id.tv_old_version;
            TextView tvOldVersion = rootView.findViewById(id);
            if (tvOldVersion == null) {
                break missingId;
            }

            id = R.id.viewPrivacy;
            View viewPrivacy = rootView.findViewById(id);
            if (viewPrivacy == null) {
                break missingId;
            }

            id = R.id.view_red_tip;
            View viewRedTip = rootView.findViewById(id);
            if (viewRedTip == null) {
                break missingId;
            }

            id = R.id.viewUserAgreement;
            View viewUserAgreement = rootView.findViewById(id);
            if (viewUserAgreement == null) {
                break missingId;
            }

            // Reached only when all eight lookups above found a view.
            return new ActivityAboutAppBinding((LinearLayout) rootView, llPrivacy, llUpdate,
                    llUserAgreement, tvNewVersion, tvOldVersion, viewPrivacy, viewRedTip,
                    viewUserAgreement);
        }
        // getResourceName gives the full package:type/entry name, so a missing ll_update is
        // reported by that entry name rather than as a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
