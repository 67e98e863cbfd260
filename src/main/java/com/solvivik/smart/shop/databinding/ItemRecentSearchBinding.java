/*
 * Binds the recent-search layout to its clear icon and recycler view, and reuses the LinearLayout
 * root as recentContainer.
 */
package com.solvivik.smart.shop.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solvivik.smart.shop.R;

public final class ItemRecentSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final LinearLayout recentContainer;

  @NonNull
  public final RecyclerView recentRecyclerView;

  private ItemRecentSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClear,
      @NonNull LinearLayout recentContainer, @NonNull RecyclerView recentRecyclerView) {
    this.rootView = rootView;
    this.ivClear = ivClear;
    this.recentContainer = recentContainer;
    this.recentRecyclerView = recentRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecentSearchBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, ivClear then recent_recyclerView. A break leaves id at the missing
    // view, and the code after the block turns that id into the exception message.
    missingId: {
      id = R.id.ivClear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      // The root itself is the container, so recentContainer and rootView refer to the same
      // object. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout recentContainer = (LinearLayout) rootView;

      id = R.id.recent_recyclerView;
      RecyclerView recentRecyclerView = rootView.findViewById(id);
      if (recentRecyclerView == null) {
        break missingId;
      }

      return new ItemRecentSearchBinding((LinearLayout) rootView, ivClear, recentContainer,
          recentRecyclerView);
    }
    // Turns the numeric id into its resource name so the NullPointerException text names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
