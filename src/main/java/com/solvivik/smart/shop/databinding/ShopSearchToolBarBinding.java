/*
 * Binds a search toolbar layout with a LinearLayout root, exposing the search field, the back,
 * clear-text and nation images, the nation selector container and the search icon as final fields.
 * bind looks each child up by id and stops at the first one it cannot find, reporting that view's
 * resource name. Only when all are found does it cast the root and build the binding. Callers
 * therefore get either a fully populated object or an exception, never a binding with some
 * children unset.
 */
package com.solvivik.smart.shop.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.solvivik.smart.shop.R;

public final class ShopSearchToolBarBinding implements ViewBinding {

    /**
     * The inflated view itself, returned by getRoot.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivClearText;

    @NonNull
    public final ImageView ivNation;

    @NonNull
    public final ImageView ivSelectNation;

    @NonNull
    public final LinearLayout llSelectNation;

    /**
     * The magnifier in front of the input (iv_search).
     */
    @NonNull
    public final ImageView searchIcon;

    private ShopSearchToolBarBinding(@NonNull LinearLayout root, @NonNull EditText etSearch, @NonNull ImageView ivBack, @NonNull ImageView ivClearText, @NonNull ImageView ivNation, @NonNull ImageView ivSelectNation, @NonNull LinearLayout llSelectNation, @NonNull LinearLayout rootView, @NonNull ImageView searchIcon) {
        this.root = root;
        this.etSearch = etSearch;
        this.ivBack = ivBack;
        this.ivClearText = ivClearText;
        this.ivNation = ivNation;
        this.ivSelectNation = ivSelectNation;
        this.llSelectNation = llSelectNation;
        this.searchIcon = searchIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Binds an inflated search toolbar. All seven children are required and looked up in a fixed
     * order. The first one not found ends binding, and its resource name goes into the
     * NullPointerException.
     */
    @NonNull
    public static ShopSearchToolBarBinding bind(@NonNull View view) {
        int id;
        // Each break jumps past the return to the error path, with id left at the child that was
        // missing. For example, if ivBack is absent, id holds R.id.ivBack, even though etSearch
        // was already found.
        missingId:
        {
            id = R.id.etSearch;
            EditText etSearch = view.findViewById(id);
            if (etSearch == null) {
                break missingId;
            }
            id = R.id.ivBack;
            ImageView ivBack = view.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.ivClearText;
            ImageView ivClearText = view.findViewById(id);
            if (ivClearText == null) {
                break missingId;
            }
            id = R.id.iv_nation;
            ImageView ivNation = view.findViewById(id);
            if (ivNation == null) {
                break missingId;
            }
            id = R.id.iv_select_nation;
            ImageView ivSelectNation = view.findViewById(id);
            if (ivSelectNation == null) {
                break missingId;
            }
            id = R.id.ll_select_nation;
            LinearLayout llSelectNation = view.findViewById(id);
            if (llSelectNation == null) {
                break missingId;
            }
            id = R.id.iv_search;
            ImageView searchIcon = view.findViewById(id);
            if (searchIcon == null) {
                break missingId;
            }
            // The root is cast only after every child is found, so a root that is not a
            // LinearLayout fails with ClassCastException rather than the missing-id error.
            LinearLayout rootView = (LinearLayout) view;
            return new ShopSearchToolBarBinding((LinearLayout) view, etSearch, ivBack, ivClearText, ivNation, ivSelectNation, llSelectNation, rootView, searchIcon);
        }
        // Reached only through a break, so id always holds the id of the lookup that failed.
        // getResourceName turns that id into a readable name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
