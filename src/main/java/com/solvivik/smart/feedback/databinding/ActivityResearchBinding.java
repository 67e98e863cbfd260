/*
 * Binds the research screen layout. It holds a nested help-center header with its own binding plus
 * a search RecyclerView. The inflate methods build R.layout.activity_research and pass the root to
 * bind. bind first binds the header subtree through HelpCenterTopBinding.bind, then finds the
 * RecyclerView. Callers reach the header's views through the helpCenterTop field.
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

public final class ActivityResearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding for the included header; its views are reached through it, not through fields of this
   * class.
   */
  @NonNull
  public final HelpCenterTopBinding helpCenterTop;

  @NonNull
  public final RecyclerView recyclerViewSearch;

  private ActivityResearchBinding(@NonNull LinearLayout rootView,
      @NonNull HelpCenterTopBinding helpCenterTop, @NonNull RecyclerView recyclerViewSearch) {
    this.rootView = rootView;
    this.helpCenterTop = helpCenterTop;
    this.recyclerViewSearch = recyclerViewSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given; attaching is done below and needs parent
    // non-null.
    View root = inflater.inflate(R.layout.activity_research, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.help_center_top;
      // Looked up as a plain View because the included layout is bound separately below.
      View helpCenterTop = rootView.findViewById(id);
      if (helpCenterTop == null) {
        break missingId;
      }
      // HelpCenterTopBinding.bind checks the header's own seven ids and throws its own
      // missing-view exception, so an absent header child is reported before recyclerView_saerch
      // is ever looked up.
      HelpCenterTopBinding binding_helpCenterTop = HelpCenterTopBinding.bind(helpCenterTop);

      // The id is spelled recyclerView_saerch and must match the layout exactly; the view is
      // stored in recyclerViewSearch.
      id = R.id.recyclerView_saerch;
      RecyclerView recyclerViewSaerch = rootView.findViewById(id);
      if (recyclerViewSaerch == null) {
        break missingId;
      }

      return new ActivityResearchBinding((LinearLayout) rootView, binding_helpCenterTop,
          recyclerViewSaerch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
