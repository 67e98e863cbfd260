/*
 * Inflates or wraps the fragment_tap_run layout, rooted in a MySwipeRefreshLayout, and publishes
 * btnCreate, llEmpty, recyclerView and the root again as swipeRefreshLayout. Both inflate
 * overloads end in bind, which looks up the three children in order and throws naming the first
 * missing id. Otherwise it returns a binding with every field set.
 */
package com.solvivik.smart.scene.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solvivik.smart.scene.R;
import com.solvivik.smart.view.MySwipeRefreshLayout;

public final class FragmentTapRunBinding implements ViewBinding {
  @NonNull
  private final MySwipeRefreshLayout rootView;

  @NonNull
  public final TextView btnCreate;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MySwipeRefreshLayout swipeRefreshLayout;

  private FragmentTapRunBinding(@NonNull MySwipeRefreshLayout rootView,
      @NonNull TextView btnCreate, @NonNull LinearLayout llEmpty,
      @NonNull RecyclerView recyclerView, @NonNull MySwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.llEmpty = llEmpty;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public MySwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTapRunBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTapRunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params. The addView below attaches when asked and then
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_tap_run, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTapRunBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, reports its resource name.
    int id;
    // Because id is set before each findViewById, a break carries the failing one out. For
    // example, a missing recyclerView gives id R.id.recyclerView after two successful lookups.
    missingId: {
      id = R.id.btnCreate;
      TextView btnCreate = rootView.findViewById(id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.llEmpty;
      LinearLayout llEmpty = rootView.findViewById(id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root doubles as the swipe refresh field, so no lookup is needed. A root of another
      // type fails the cast with ClassCastException.
      MySwipeRefreshLayout swipeRefreshLayout = (MySwipeRefreshLayout) rootView;

      return new FragmentTapRunBinding((MySwipeRefreshLayout) rootView, btnCreate, llEmpty,
          recyclerView, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
