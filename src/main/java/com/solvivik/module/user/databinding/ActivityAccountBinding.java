/*
 * Wraps the account profile screen layout in one object that holds typed references to its rows,
 * value labels, profile image and toolbar, so callers do not look them up again. Both inflate
 * overloads inflate the layout and then hand the root to bind, and callers that already have the
 * view tree can call bind directly. bind looks up each required id in a fixed order. For the
 * toolbar it stores a nested ToolBarBinding rather than the view itself. Construction succeeds
 * only if every lookup finds a view; otherwise bind throws a NullPointerException naming the first
 * missing id.
 */
package com.solvivik.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solvivik.module.user.R;
import com.solvivik.tuya.databinding.ToolBarBinding;

public final class ActivityAccountBinding implements ViewBinding {
    @NonNull
    public final ImageView ivProfilePhoto;

    /**
     * Filled from the view whose id is llAccount, not an rl-prefixed id, so renaming that id in
     * the layout means changing the lookup in bind rather than this field.
     */
    @NonNull
    public final LinearLayout rlAccount;

    @NonNull
    public final LinearLayout rlAccountAndSecurity;

    @NonNull
    public final LinearLayout rlBirthday;

    @NonNull
    public final LinearLayout rlNickname;

    @NonNull
    public final LinearLayout rlProfilePhoto;

    @NonNull
    public final LinearLayout rlSex;

    @NonNull
    public final LinearLayout rlTemperatureUnit;

    @NonNull
    public final LinearLayout rlTimeZone;

    /**
     * Holds a binding object for the toolbar view, so toolbar children are reached through its own
     * fields rather than through a View.
     */
    @NonNull
    public final ToolBarBinding toolbar;

    @NonNull
    public final TextView tvAccount;

    @NonNull
    public final TextView tvBirthday;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView tvSex;

    @NonNull
    public final TextView tvTemperatureUnit;

    @NonNull
    public final TextView tvTimeZone;

    /**
     * bind casts the passed root to ConstraintLayout, so a root of any other type fails with a
     * ClassCastException before the instance is built.
     */
    @NonNull
    private final ConstraintLayout root;

    private ActivityAccountBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivProfilePhoto,
            @NonNull LinearLayout rlAccount, @NonNull LinearLayout rlAccountAndSecurity,
            @NonNull LinearLayout rlBirthday, @NonNull LinearLayout rlNickname,
            @NonNull LinearLayout rlProfilePhoto, @NonNull LinearLayout rlSex,
            @NonNull LinearLayout rlTemperatureUnit, @NonNull LinearLayout rlTimeZone,
            @NonNull ToolBarBinding toolbar, @NonNull TextView tvAccount,
            @NonNull TextView tvBirthday, @NonNull TextView tvNickname, @NonNull TextView tvSex,
            @NonNull TextView tvTemperatureUnit, @NonNull TextView tvTimeZone) {
        this.root = root;
        this.ivProfilePhoto = ivProfilePhoto;
        this.rlAccount = rlAccount;
        this.rlAccountAndSecurity = rlAccountAndSecurity;
        this.rlBirthday = rlBirthday;
        this.rlNickname = rlNickname;
        this.rlProfilePhoto = rlProfilePhoto;
        this.rlSex = rlSex;
        this.rlTemperatureUnit = rlTemperatureUnit;
        this.rlTimeZone = rlTimeZone;
        this.toolbar = toolbar;
        this.tvAccount = tvAccount;
        this.tvBirthday = tvBirthday;
        this.tvNickname = tvNickname;
        this.tvSex = tvSex;
        this.tvTemperatureUnit = tvTemperatureUnit;
        this.tvTimeZone = tvTimeZone;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and attachToParent false, so the root is neither attached nor
        // given parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching and makes it return the inflated root
        // itself; a non-null parent still provides layout parameters.
        View root = inflater.inflate(R.layout.activity_account, parent, false);
        // When attachToParent is true, parent must be non-null, otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAccountBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view can be named in the exception.
        int id;
        // Each null result breaks out of this labelled block, skipping the return and leaving id
        // set to the lookup that failed, which the code after the block reports.
        missingId: {
            id = R.id.iv_profile_photo;
            ImageView ivProfilePhoto = rootView.findViewById(id);
            if (ivProfilePhoto == null) {
                break missingId;
            }

            // The lookup order here decides which id is reported when several views are missing:
            // only the first failure in this sequence is named, so fixing it may expose the next
            // one.
            id = R.id.llAccount;
            LinearLayout rlAccount = rootView.findViewById(id);
            if (rlAccount == null) {
                break missingId;
            }

            id = R.id.rl_account_and_security;
            LinearLayout rlAccountAndSecurity = rootView.findViewById(id);
            if (rlAccountAndSecurity == null) {
                break missingId;
            }

            id = R.id.rl_birthday;
            LinearLayout rlBirthday = rootView.findViewById(id);
            if (rlBirthday == null) {
                break missingId;
            }

            id = R.id.rl_nickname;
            LinearLayout rlNickname = rootView.findViewById(id);
            if (rlNickname == null) {
                break missingId;
            }

            id = R.id.rl_profile_photo;
            LinearLayout rlProfilePhoto = rootView.findViewById(id);
            if (rlProfilePhoto == null) {
                break missingId;
            }

            id = R.id.rl_sex;
            LinearLayout rlSex = rootView.findViewById(id);
            if (rlSex == null) {
                break missingId;
            }

            id = R.id.rl_temperature_unit;
            LinearLayout rlTemperatureUnit = rootView.findViewById(id);
            if (rlTemperatureUnit == null) {
                break missingId;
            }

            id = R.id.rl_time_zone;
            LinearLayout rlTimeZone = rootView.findViewById(id);
            if (rlTimeZone == null) {
                break missingId;
            }

            // The toolbar is found as a plain View and checked for null before it is wrapped, so a
            // missing toolbar is reported by id here rather than failing inside
            // ToolBarBinding.bind.
            id = R.id.toolbar;
            View toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            // The wrapped toolbar binding is built before the remaining text lookups, so it exists
            // even if a later lookup fails and the method then throws.
            ToolBarBinding binding_toolbar = ToolBarBinding.bind(toolbar);

            id = R.id.tvAccount;
            TextView tvAccount = rootView.findViewById(id);
            if (tvAccount == null) {
                break missingId;
            }

            id = R.id.tv_birthday;
            TextView tvBirthday = rootView.findViewById(id);
            if (tvBirthday == null) {
                break missingId;
            }

            id = R.id.tv_nickname;
            TextView tvNickname = rootView.findViewById(id);
            if (tvNickname == null) {
                break missingId;
            }

            id = R.id.tv_sex;
            TextView tvSex = rootView.findViewById(id);
            if (tvSex == null) {
                break missingId;
            }

            id = R.id.tv_temperature_unit;
            TextView tvTemperatureUnit = rootView.findViewById(id);
            if (tvTemperatureUnit == null) {
                break missingId;
            }

            id = R.id.tv_time_zone;
            TextView tvTimeZone = rootView.findViewById(id);
            if (tvTimeZone == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups succeeded; the toolbar argument is the nested
            // binding built above, not the raw view.
            return new ActivityAccountBinding((ConstraintLayout) rootView, ivProfilePhoto, rlAccount,
                    rlAccountAndSecurity, rlBirthday, rlNickname, rlProfilePhoto, rlSex,
                    rlTemperatureUnit, rlTimeZone, binding_toolbar, tvAccount, tvBirthday,
                    tvNickname, tvSex, tvTemperatureUnit, tvTimeZone);
        }
        // Converts the failing id to its package:type/entry name for the message; getResourceName
        // throws Resources.NotFoundException if the id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
