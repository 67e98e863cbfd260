/*
 * Wraps the account-security screen layout in one object that holds typed references to its rows,
 * including phone, email, password and delete-account, and to several value labels. The inflate
 * overloads inflate that layout and pass the root to bind, and bind can also be used on an
 * existing tree. bind requires every listed id, including the toolbar and the labels it does not
 * expose, to be present. It wraps the toolbar view with ToolBarBinding and throws a
 * NullPointerException naming the first id it cannot resolve.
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
import com.solvivik.tuya.databinding.ToolBarBinding;

public final class ActivityAccountSecurityBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rlDeleteAccount;

    @NonNull
    public final LinearLayout rlEmail;

    @NonNull
    public final LinearLayout rlModifyPwd;

    @NonNull
    public final LinearLayout rlProfilePhone;

    @NonNull
    public final TextView tvAccountLocation;

    @NonNull
    public final TextView tvEmail;

    @NonNull
    public final TextView tvProfilePhone;

    /**
     * The root is cast to LinearLayout in bind, so the layout's top-level view must be a
     * LinearLayout or binding fails with a ClassCastException.
     */
    @NonNull
    private final LinearLayout root;

    private ActivityAccountSecurityBinding(@NonNull LinearLayout root,
            @NonNull LinearLayout rlAccountLocation, @NonNull LinearLayout rlDeleteAccount,
            @NonNull LinearLayout rlEmail, @NonNull LinearLayout rlModifyPwd,
            @NonNull LinearLayout rlProfilePhone, @NonNull ToolBarBinding toolbar,
            @NonNull TextView tvAccountLocation, @NonNull TextView tvDeleteAccount,
            @NonNull TextView tvEmail, @NonNull TextView tvModifyPwd,
            @NonNull TextView tvProfilePhone) {
        this.root = root;
        this.rlDeleteAccount = rlDeleteAccount;
        this.rlEmail = rlEmail;
        this.rlModifyPwd = rlModifyPwd;
        this.rlProfilePhone = rlProfilePhone;
        this.tvAccountLocation = tvAccountLocation;
        this.tvEmail = tvEmail;
        this.tvProfilePhone = tvProfilePhone;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and attachToParent false, giving a detached root with no
        // parent-derived layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the inflater return the layout root itself; when
        // attachToParent is set, it is attached manually just after.
        View root = inflater.inflate(R.layout.activity_account_security, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAccountSecurityBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view can be named in the exception.
        int id;
        // Every failed lookup breaks out of this labelled block past the return; id then still
        // holds the failing id for the message built after the block.
        missingId: {
            // The lookup order fixes which id gets reported: if both rl_account_location and
            // tv_email are missing, only rl_account_location is named.
            id = R.id.rl_account_location;
            LinearLayout rlAccountLocation = rootView.findViewById(id);
            if (rlAccountLocation == null) {
                break missingId;
            }

            id = R.id.rl_delete_account;
            LinearLayout rlDeleteAccount = rootView.findViewById(id);
            if (rlDeleteAccount == null) {
                break missingId;
            }

            id = R.id.rl_email;
            LinearLayout rlEmail = rootView.findViewById(id);
            if (rlEmail == null) {
                break missingId;
            }

            id = R.id.rl_modify_pwd;
            LinearLayout rlModifyPwd = rootView.findViewById(id);
            if (rlModifyPwd == null) {
                break missingId;
            }

            id = R.id.rl_profile_phone;
            LinearLayout rlProfilePhone = rootView.findViewById(id);
            if (rlProfilePhone == null) {
                break missingId;
            }

            // The toolbar is null-checked as a plain View before ToolBarBinding.bind sees it, so a
            // missing toolbar is reported by its own id.
            id = R.id.toolbar;
            View toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

            id = R.id.tv_account_location;
            TextView tvAccountLocation = rootView.findViewById(id);
            if (tvAccountLocation == null) {
                break missingId;
            }

            id = R.id.tv_delete_account;
            TextView tvDeleteAccount = rootView.findViewById(id);
            if (tvDeleteAccount == null) {
                break missingId;
            }

            id = R.id.tv_email;
            TextView tvEmail = rootView.findViewById(id);
            if (tvEmail == null) {
                break missingId;
            }

            id = R.id.tv_modify_pwd;
            TextView tvModifyPwd = rootView.findViewById(id);
            if (tvModifyPwd == null) {
                break missingId;
            }

            id = R.id.tv_profile_phone;
            TextView tvProfilePhone = rootView.findViewById(id);
            if (tvProfilePhone == null) {
                break missingId;
            }

            // Runs only after all eleven lookups found their views.
            return new ActivityAccountSecurityBinding((LinearLayout) rootView, rlAccountLocation,
                    rlDeleteAccount, rlEmail, rlModifyPwd, rlProfilePhone, binding_toolbar,
                    tvAccountLocation, tvDeleteAccount, tvEmail, tvModifyPwd, tvProfilePhone);
        }
        // Turns the numeric id into its package:type/entry resource name so the exception says
        // which layout id is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
