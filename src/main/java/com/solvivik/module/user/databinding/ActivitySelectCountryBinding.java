/*
 * Binds the views of the activity_select_country layout: a search field, a list and a side bar.
 * The inflate overloads build the layout and pass its root to bind. bind looks up four ids in
 * order and either returns the binding or throws, naming the first one missing.
 */
package com.solvivik.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.gjiazhe.wavesidebar.WaveSideBar;
import com.solvivik.module.user.R;

public final class ActivitySelectCountryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Holds the view whose id is etSearch.
   */
  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final WaveSideBar sideBar;

  /**
   * Stores root, searchEdit, recyclerView and sideBar; being private, instances come only from
   * bind.
   */
  private ActivitySelectCountryBinding(@NonNull LinearLayout rootView,
      @NonNull EditText searchEdit, @NonNull ImageView ivSearch,
      @NonNull RecyclerView recyclerView, @NonNull WaveSideBar sideBar) {
    this.root = rootView;
    this.searchEdit = searchEdit;
    this.recyclerView = recyclerView;
    this.sideBar = sideBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySelectCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root rather than parent; a
    // given parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_select_country, parent, false);
    // Requires parent to be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectCountryBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.etSearch;
      EditText searchEdit = rootView.findViewById(id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.side_bar;
      WaveSideBar sideBar = rootView.findViewById(id);
      if (sideBar == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new ActivitySelectCountryBinding((LinearLayout) rootView, searchEdit, ivSearch,
          recyclerView, sideBar);
    }
    // Example: a layout lacking side_bar passes the first three checks and breaks with id set to
    // R.id.side_bar, so the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
