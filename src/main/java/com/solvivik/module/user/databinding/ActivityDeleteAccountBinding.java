/*
 * Gives typed access to the delete-account page. inflate creates activity_delete_account and
 * passes the root to bind. bind requires btnLogoff and tvDate in that order, and throws
 * NullPointerException with the first missing id's resource name. getRoot returns the root
 * LinearLayout.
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

/**
 * View binding for activity_delete_account: the date line and the delete button.
 */
public final class ActivityDeleteAccountBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnLogoff;

    @NonNull
    public final TextView tvDate;

    private ActivityDeleteAccountBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLogoff,
            @NonNull TextView tvDate) {
        this.rootView = rootView;
        this.btnLogoff = btnLogoff;
        this.tvDate = tvDate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching, so the caller must add getRoot to a view tree.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the layout root rather than the parent, so bind gets the
        // right view; addView then attaches it when requested, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_delete_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDeleteAccountBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out with id still set, so with both views missing the error names
        // btnLogoff, which is checked first.
        missingId: {
            id = R.id.btnLogoff;
            TextView btnLogoff = rootView.findViewById(id);
            if (btnLogoff == null) {
                break missingId;
            }

            id = R.id.tvDate;
            TextView tvDate = rootView.findViewById(id);
            if (tvDate == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ActivityDeleteAccountBinding((LinearLayout) rootView, btnLogoff, tvDate);
        }
        // getResourceName turns the failed id into its full package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
