/*
 * Gives typed access to the views of the screen where a new phone number and its code are entered.
 * inflate builds the view tree from activity_input_newaccount and passes its root to bind. bind
 * finds btnNext, etCode, etPhone, tvGetCode and tvTitle by id, in that order, and constructs the
 * binding around the LinearLayout root only when all five are present. Unlike the toolbar screens,
 * no included layout is bound here.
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
import com.solvivik.smart.view.ButtonView;
import com.solvivik.smart.view.CustomEditText;

/**
 * View binding for activity_input_newaccount: the new phone number, its code, the get-code link
 * and the confirm button.
 */
public final class ActivityInputNewaccountBinding implements ViewBinding {
    /**
     * The layout's root, returned by getRoot; the cast in bind requires it to be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ButtonView btnNext;

    @NonNull
    public final CustomEditText etCode;

    @NonNull
    public final CustomEditText etPhone;

    @NonNull
    public final TextView tvGetCode;

    @NonNull
    public final TextView tvTitle;

    private ActivityInputNewaccountBinding(@NonNull LinearLayout rootView, @NonNull ButtonView btnNext,
            @NonNull CustomEditText etCode, @NonNull CustomEditText etPhone, @NonNull TextView tvGetCode,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.etCode = etCode;
        this.etPhone = etPhone;
        this.tvGetCode = tvGetCode;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityInputNewaccountBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach: the caller adds getRoot() to a window or container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInputNewaccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_input_newaccount, parent, false);
        // Attaching after inflating means bind always gets the inflated root rather than the
        // parent; parent must be non-null here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityInputNewaccountBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the first missing
        // view; e.g. with etCode and tvTitle both absent, the message names etCode.
        int id;
        missingId: {
            id = R.id.btnNext;
            ButtonView btnNext = rootView.findViewById(id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.etCode;
            CustomEditText etCode = rootView.findViewById(id);
            if (etCode == null) {
                break missingId;
            }

            id = R.id.etPhone;
            CustomEditText etPhone = rootView.findViewById(id);
            if (etPhone == null) {
                break missingId;
            }

            id = R.id.tvGetCode;
            TextView tvGetCode = rootView.findViewById(id);
            if (tvGetCode == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ActivityInputNewaccountBinding((LinearLayout) rootView, btnNext, etCode, etPhone,
                    tvGetCode, tvTitle);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
