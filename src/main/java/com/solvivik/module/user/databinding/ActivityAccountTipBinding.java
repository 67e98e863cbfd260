/*
 * Wraps the account tip layout in one object that holds its change button and phone label, with
 * getRoot returning the LinearLayout root. Both inflate overloads inflate the layout and pass it
 * to bind, which looks up the two ids in order. bind throws a NullPointerException naming the
 * first id it cannot find.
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

import com.google.android.material.button.MaterialButton;
import com.solvivik.module.user.R;

public final class ActivityAccountTipBinding implements ViewBinding {
    @NonNull
    public final MaterialButton btnChange;

    @NonNull
    public final TextView tvPhone;

    @NonNull
    private final LinearLayout root;

    private ActivityAccountTipBinding(@NonNull LinearLayout root, @NonNull MaterialButton btnChange,
            @NonNull TextView tvPhone) {
        this.root = root;
        this.btnChange = btnChange;
        this.tvPhone = tvPhone;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityAccountTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAccountTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the layout root; attaching, when
        // requested, is done by addView and then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_account_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAccountTipBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view can be named in the exception.
        int id;
        // A missing view breaks out of this block past the return, leaving id at the failed lookup
        // for the message below.
        missingId: {
            id = R.id.btnChange;
            MaterialButton btnChange = rootView.findViewById(id);
            if (btnChange == null) {
                break missingId;
            }

            id = R.id.tvPhone;
            TextView tvPhone = rootView.findViewById(id);
            if (tvPhone == null) {
                break missingId;
            }

            // Casting rootView to LinearLayout throws ClassCastException if the bound tree's root
            // is another type.
            return new ActivityAccountTipBinding((LinearLayout) rootView, btnChange, tvPhone);
        }
        // For example, if btnChange is absent, id is still R.id.btnChange here and its resource
        // name ends in id/btnChange.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
