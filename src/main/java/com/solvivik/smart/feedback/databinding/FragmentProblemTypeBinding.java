/*
 * Binds the problem type fragment layout, whose root is a NestedScrollView. Inside it sit a
 * LinearLayout named llEmpty and a RecyclerView. The inflate methods build
 * R.layout.fragment_problem_type and pass the root to bind. bind finds both children and returns
 * the binding, or throws for the first one absent. getRoot returns the scroll view, so a fragment
 * can return it from its view creation.
 */
package com.solvivik.smart.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solvivik.smart.feedback.R;

public final class FragmentProblemTypeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentProblemTypeBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout llEmpty, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.llEmpty = llEmpty;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProblemTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the scroll view's layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProblemTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only shapes layout params; attaching below needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.fragment_problem_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProblemTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // llEmpty is checked before recyclerView, so if both are absent the message names llEmpty.
    missingId: {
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

      // Unlike the other bindings here, the root is cast to NestedScrollView; a layout rooted in
      // any other type throws ClassCastException.
      return new FragmentProblemTypeBinding((NestedScrollView) rootView, llEmpty, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
