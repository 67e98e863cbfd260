/*
 * Binds the help-center header layout. It has no inflate methods, so an existing view must be
 * passed to bind; ActivityResearchBinding does this for its included header. bind checks the
 * required child ids in order and throws naming the first absent one. The container field and
 * getRoot both hold the root itself, cast to LinearLayout.
 */
package com.solvivik.smart.feedback.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.solvivik.smart.feedback.R;

public final class HelpCenterTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText helpEdit;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RelativeLayout backLayout;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final TextView tvSearch;

  /**
   * Kept as a plain View, so any widget type at the divider id is accepted.
   */
  @NonNull
  public final View divider;

  private HelpCenterTopBinding(@NonNull LinearLayout rootView, @NonNull EditText helpEdit,
      @NonNull ImageView ivHelpCenterLogo, @NonNull LinearLayout container,
      @NonNull RelativeLayout backLayout, @NonNull TextView cancelText,
      @NonNull LinearLayout searchLayout, @NonNull TextView tvSearch, @NonNull View divider) {
    this.rootView = rootView;
    this.helpEdit = helpEdit;
    this.container = container;
    this.backLayout = backLayout;
    this.cancelText = cancelText;
    this.searchLayout = searchLayout;
    this.tvSearch = tvSearch;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The view passed in must be the header's root LinearLayout, not a parent above it; container is
   * taken from it directly.
   */
  @NonNull
  public static HelpCenterTopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.help_edit;
      EditText helpEdit = rootView.findViewById(id);
      if (helpEdit == null) {
        break missingId;
      }

      // The logo must be present for bind to succeed, even though the built binding has no field
      // for it.
      id = R.id.iv_help_center_logo;
      ImageView ivHelpCenterLogo = rootView.findViewById(id);
      if (ivHelpCenterLogo == null) {
        break missingId;
      }

      // This cast runs before the later lookups, so a root of another type throws
      // ClassCastException even if rl_back or a later view is also absent; id is not changed here
      // because no lookup happens.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.rl_back;
      RelativeLayout rlBack = rootView.findViewById(id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.search_layout;
      LinearLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      // Found under any View type, so only absence, not type, can fail this step.
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // rootView is passed both as the root and as container, so getRoot and container return the
      // same LinearLayout.
      return new HelpCenterTopBinding((LinearLayout) rootView, helpEdit, ivHelpCenterLogo,
          container, rlBack, tvCancel, searchLayout, tvSearch, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
