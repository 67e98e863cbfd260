/*
 * Binds the launch screen's views to typed fields so an activity can use them without its own
 * lookups. `inflate` inflates `activity_flash` and passes its root to `bind`, and `bind` can also
 * be called on a view that is already inflated. `bind` looks up the four child views in a fixed
 * order. The first one that is missing ends the labeled block with its id still in `id`, and that
 * id is named in the thrown exception. `getRoot` and `layoutRoot` give the same `FrameLayout`.
 */
package com.solvivik.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvivik.module.user.R;

/**
 * Holds the views of R.layout.activity_flash, the launch screen. The root itself is layoutRoot.
 * Bind throws instead of returning a binding with a null field.
 */
public final class ActivityFlashBinding implements ViewBinding {
    /**
     * Set from the same object as `layoutRoot`, so both refer to one view.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView anonymousEntry;

    @NonNull
    public final LinearLayout bottomContainer;

    @NonNull
    public final Button btnLogin;

    @NonNull
    public final Button btnRegister;

    @NonNull
    public final FrameLayout layoutRoot;

    private ActivityFlashBinding(@NonNull FrameLayout rootView, @NonNull TextView anonymousEntry,
            @NonNull LinearLayout bottomContainer, @NonNull Button btnLogin,
            @NonNull Button btnRegister, @NonNull FrameLayout layoutRoot) {
        this.rootView = rootView;
        this.anonymousEntry = anonymousEntry;
        this.bottomContainer = bottomContainer;
        this.btnLogin = btnLogin;
        this.btnRegister = btnRegister;
        this.layoutRoot = layoutRoot;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFlashBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's `layout_` attributes get no `LayoutParams` until the view is
        // added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFlashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the view afterwards, so the binding always wraps the
        // inflated root and not the parent; `attachToParent` true with a null parent fails at
        // `addView`.
        View root = inflater.inflate(R.layout.activity_flash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFlashBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view can be named in the exception.
        int id;
        // Every break skips the return below, so control reaches the throw only when a lookup came
        // back null.
        missingId: {
            id = R.id.anonymousEntry;
            TextView anonymousEntry = rootView.findViewById(id);
            if (anonymousEntry == null) {
                break missingId;
            }

            id = R.id.bottomContainer;
            LinearLayout bottomContainer = rootView.findViewById(id);
            if (bottomContainer == null) {
                break missingId;
            }

            id = R.id.btnLogin;
            Button btnLogin = rootView.findViewById(id);
            if (btnLogin == null) {
                break missingId;
            }

            id = R.id.btnRegister;
            Button btnRegister = rootView.findViewById(id);
            if (btnRegister == null) {
                break missingId;
            }

            // layoutRoot is the root's own id, so the root is passed for it; the root must be a
            // FrameLayout for these casts to succeed.
            FrameLayout layoutRoot = (FrameLayout) rootView;

            return new ActivityFlashBinding((FrameLayout) rootView, anonymousEntry,
                    bottomContainer, btnLogin, btnRegister, layoutRoot);
        }
        // Resolves the id to its full resource name; for a missing `btnLogin` the message ends in
        // ":id/btnLogin".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
