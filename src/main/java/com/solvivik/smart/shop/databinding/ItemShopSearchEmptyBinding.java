/*
 * Binds the search empty-state layout: a LinearLayout root, reused as container, and the tv_empty
 * text view found under it. If tv_empty is missing, binding stops with a NullPointerException that
 * names that id.
 */
package com.solvivik.smart.shop.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.solvivik.smart.shop.R;

public final class ItemShopSearchEmptyBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView tvEmpty;

    private ItemShopSearchEmptyBinding(@NonNull LinearLayout root, @NonNull LinearLayout container, @NonNull TextView tvEmpty) {
        this.root = root;
        this.container = container;
        this.tvEmpty = tvEmpty;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemShopSearchEmptyBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The cast runs before the lookup, so a wrong root type fails with ClassCastException
            // before any missing-id check.
            LinearLayout container = (LinearLayout) rootView;
            id = R.id.tv_empty;
            TextView tvEmpty = rootView.findViewById(id);
            if (tvEmpty == null) {
                break missingId;
            }
            return new ItemShopSearchEmptyBinding((LinearLayout) rootView, container, tvEmpty);
        }
        // Reached only through the break, with id still holding R.id.tv_empty, which is resolved
        // to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
