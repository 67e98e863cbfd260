/*
 * Wraps the layout for the step that asks for the password before an account change. The wrapper
 * holds the next button, the password field, the forgot-password label and the phone label. The
 * inflate overloads inflate the layout and delegate to bind, and bind can also attach to an
 * existing tree. bind resolves the four ids in order and returns a wrapper only if all exist.
 * Otherwise it throws a NullPointerException naming the first missing id.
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

public final class ActivityChangeAccountGetCodeBinding implements ViewBinding {
    @NonNull
    public final ButtonView btnNext;

    @NonNull
    public final CustomEditText etPassword;

    @NonNull
    public final TextView tvForgetPassword;

    @NonNull
    public final TextView tvPhone;

    @NonNull
    private final LinearLayout root;

    private ActivityChangeAccountGetCodeBinding(@NonNull LinearLayout root,
            @NonNull ButtonView btnNext, @NonNull CustomEditText etPassword,
            @NonNull TextView tvForgetPassword, @NonNull TextView tvPhone) {
        this.root = root;
        this.btnNext = btnNext;
        this.etPassword = etPassword;
        this.tvForgetPassword = tvForgetPassword;
        this.tvPhone = tvPhone;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityChangeAccountGetCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChangeAccountGetCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the inflated root is returned directly and a non-null
        // parent only contributes layout parameters.
        View root = inflater.inflate(R.layout.activity_change_account_get_code, parent, false);
        // Manual attachment needs a non-null parent; with a null parent and attachToParent true,
        // addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChangeAccountGetCodeBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view can be named in the exception.
        int id;
        // Breaking out of this labelled block skips the return and reaches the throw with id set
        // to the failed lookup.
        missingId: {
            // If both btnNext and tvPhone are missing, only btnNext is reported, because lookups
            // stop at the first failure in this order.
            id = R.id.btnNext;
            ButtonView btnNext = rootView.findViewById(id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.etPassword;
            CustomEditText etPassword = rootView.findViewById(id);
            if (etPassword == null) {
                break missingId;
            }

            id = R.id.tvForgetPassword;
            TextView tvForgetPassword = rootView.findViewById(id);
            if (tvForgetPassword == null) {
                break missingId;
            }

            id = R.id.tvPhone;
            TextView tvPhone = rootView.findViewById(id);
            if (tvPhone == null) {
                break missingId;
            }

            // The root cast to LinearLayout fails with ClassCastException if the tree's top view
            // is another type.
            return new ActivityChangeAccountGetCodeBinding((LinearLayout) rootView, btnNext,
                    etPassword, tvForgetPassword, tvPhone);
        }
        // Builds the message from the resource name of the failing id, which reads as
        // package:id/entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
