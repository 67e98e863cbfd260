/*
 * Binds the help-center screen's views into typed public fields, reached either by inflating the
 * layout or by binding an existing root. Both inflate overloads funnel into bind, which checks the
 * required children in a fixed order, wraps the included top section in its own binding, and hands
 * everything to the private constructor. bind requires eight children to be present, including
 * some that no field exposes. If any of them is absent, binding stops with a NullPointerException
 * naming the first one that is missing.
 */
package com.solvivik.smart.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solvivik.smart.feedback.R;

public final class ActivityHelpCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Wrapper binding for the included section found under help_center_top, not the raw included
   * view.
   */
  @NonNull
  public final HelpCenterTopBinding helpCenterTop;

  @NonNull
  public final RecyclerView recyclerViewPopur;

  @NonNull
  public final RecyclerView recyclerViewProblem;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvMore;

  /**
   * Takes every view that bind found, but only five of them are kept in fields.
   */
  private ActivityHelpCenterBinding(@NonNull LinearLayout rootView,
      @NonNull HelpCenterTopBinding helpCenterTop, @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView recyclerViewPopur, @NonNull RecyclerView recyclerViewProblem,
      @NonNull TextView tvFeedback, @NonNull TextView tvMore, @NonNull TextView tvPopurProblem,
      @NonNull TextView tvProblem) {
    this.rootView = rootView;
    this.helpCenterTop = helpCenterTop;
    this.recyclerViewPopur = recyclerViewPopur;
    this.recyclerViewProblem = recyclerViewProblem;
    this.tvFeedback = tvFeedback;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the new root and not the parent.
    // Attaching, when requested, happens by hand on the next lines.
    View root = inflater.inflate(R.layout.activity_help_center, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpCenterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.help_center_top;
      View helpCenterTop = rootView.findViewById(id);
      if (helpCenterTop == null) {
        break missingId;
      }
      // The included view is handed to its own binding before any later lookup runs.
      HelpCenterTopBinding binding_helpCenterTop = HelpCenterTopBinding.bind(helpCenterTop);

      id = R.id.nestedScrollView;
      // Like the last two lookups, this one only checks presence. Removing the view from the
      // layout makes bind throw even though no field refers to it.
      NestedScrollView nestedScrollView = (NestedScrollView) rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recyclerView_popur;
      RecyclerView recyclerViewPopur = (RecyclerView) rootView.findViewById(id);
      if (recyclerViewPopur == null) {
        break missingId;
      }

      id = R.id.recyclerView_problem;
      RecyclerView recyclerViewProblem = (RecyclerView) rootView.findViewById(id);
      if (recyclerViewProblem == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = (TextView) rootView.findViewById(id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = (TextView) rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_popur_problem;
      TextView tvPopurProblem = (TextView) rootView.findViewById(id);
      if (tvPopurProblem == null) {
        break missingId;
      }

      id = R.id.tv_problem;
      TextView tvProblem = (TextView) rootView.findViewById(id);
      if (tvProblem == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityHelpCenterBinding((LinearLayout) rootView, binding_helpCenterTop,
          nestedScrollView, recyclerViewPopur, recyclerViewProblem, tvFeedback, tvMore,
          tvPopurProblem, tvProblem);
    }
    // id names the first lookup that failed. For example, a layout lacking tv_feedback but holding
    // all the earlier views reports tv_feedback.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
