/*
 * Inflates or binds the fragment_network_result layout and exposes its confirm button,
 * result-state image and description text as final fields next to the RelativeLayout root. Both
 * inflate overloads lead into bind. bind looks up each view by id and builds the binding only when
 * all three are present; otherwise it throws with the resource name of the first id it could not
 * find.
 */
package com.solvivik.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.solvivik.module.user.R;

public final class FragmentNetworkResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final ImageView ivCheckResultState;

  @NonNull
  public final TextView tvDes;

  private FragmentNetworkResultBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull ImageView ivCheckResultState,
      @NonNull TextView tvDes) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivCheckResultState = ivCheckResultState;
    this.tvDes = tvDes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNetworkResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNetworkResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false lets the inflater apply the parent's layout
    // params without adding the view. The addView below does the attaching, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_network_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNetworkResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      AppCompatButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ivCheckResultState;
      ImageView ivCheckResultState = rootView.findViewById(id);
      if (ivCheckResultState == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout, and any other root type fails here
      // with ClassCastException.
      return new FragmentNetworkResultBinding((RelativeLayout) rootView, btnConfirm,
          ivCheckResultState, tvDes);
    }
    // Example: if btnConfirm is found but ivCheckResultState is not, id still holds
    // R.id.ivCheckResultState and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
