/*
 * Binds the single list view of the more-problems layout, exposing the root and one RecyclerView.
 * Both inflate overloads funnel into bind, which checks that child and builds the instance.
 */
package com.solvivik.smart.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solvivik.smart.feedback.R;

public final class ActivityMorePopurBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewProblem;

  private ActivityMorePopurBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewProblem) {
    this.rootView = rootView;
    this.recyclerViewProblem = recyclerViewProblem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMorePopurBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMorePopurBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns this layout's root rather than parent.
    View root = inflater.inflate(R.layout.activity_more_popur, parent, false);
    if (attachToParent) {
      // Precondition: parent is non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMorePopurBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.recyclerView_problem;
      // Found under recyclerView_problem. The only required child, so it is the only id the
      // failure message can name.
      RecyclerView recyclerViewProblem = (RecyclerView) rootView.findViewById(id);
      if (recyclerViewProblem == null) {
        break missingId;
      }

      // A layout whose root isn't a LinearLayout fails here with ClassCastException, not with the
      // NullPointerException below.
      return new ActivityMorePopurBinding((LinearLayout) rootView, recyclerViewProblem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
