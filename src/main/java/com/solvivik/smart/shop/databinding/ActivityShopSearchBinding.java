/*
 * Binds the shop search screen layout, a LinearLayout root, to typed fields: three included
 * sub-layouts wrapped in their own binding classes and a results RecyclerView. Callers inflate
 * through either inflate overload or pass an existing tree to bind. bind checks the four IDs in a
 * fixed order and builds nested bindings as it goes, so a missing ID stops it before later lookups
 * and is reported as a NullPointerException.
 */
package com.solvivik.smart.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solvivik.smart.shop.R;

public final class ActivityShopSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemShopSearchEmptyBinding includeEmpty;

  @NonNull
  public final ItemRecentSearchBinding includeRecent;

  @NonNull
  public final ShopSearchToolBarBinding includeShopSearch;

  @NonNull
  public final RecyclerView searchRecyclerView;

  private ActivityShopSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ItemShopSearchEmptyBinding includeEmpty,
      @NonNull ItemRecentSearchBinding includeRecent,
      @NonNull ShopSearchToolBarBinding includeShopSearch,
      @NonNull RecyclerView searchRecyclerView) {
    this.rootView = rootView;
    this.includeEmpty = includeEmpty;
    this.includeRecent = includeRecent;
    this.includeShopSearch = includeShopSearch;
    this.searchRecyclerView = searchRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind receives the layout root; attachToParent true needs a non-null
    // parent, as addView is called on it.
    View root = inflater.inflate(R.layout.activity_shop_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopSearchBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.include_empty;
      View includeEmpty = rootView.findViewById(id);
      if (includeEmpty == null) {
        break missingId;
      }
      // Each include is looked up as a plain View and then wrapped by its own binding class, so
      // the nested binding is built before the next ID is checked.
      ItemShopSearchEmptyBinding binding_includeEmpty = ItemShopSearchEmptyBinding.bind(includeEmpty);

      id = R.id.include_recent;
      View includeRecent = rootView.findViewById(id);
      if (includeRecent == null) {
        break missingId;
      }
      ItemRecentSearchBinding binding_includeRecent = ItemRecentSearchBinding.bind(includeRecent);

      id = R.id.include_shop_search;
      View includeShopSearch = rootView.findViewById(id);
      if (includeShopSearch == null) {
        break missingId;
      }
      ShopSearchToolBarBinding binding_includeShopSearch = ShopSearchToolBarBinding.bind(includeShopSearch);

      id = R.id.searchRecyclerView;
      RecyclerView searchRecyclerView = rootView.findViewById(id);
      if (searchRecyclerView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind given a root of another type throws
      // ClassCastException after all four lookups succeed.
      return new ActivityShopSearchBinding((LinearLayout) rootView, binding_includeEmpty,
          binding_includeRecent, binding_includeShopSearch, searchRecyclerView);
    }
    // id still holds the last ID assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
