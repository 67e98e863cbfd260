/*
 * Gives typed access to one info row's arrow, label and value. inflate builds item_member_info,
 * and bind looks up the three views, throwing NullPointerException with the resource name of the
 * first missing one. ActivityMemberEditBinding also calls bind on each of its included rows, so
 * every row root must be a LinearLayout.
 */
package com.solvivik.module.homemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvivik.module.homemanager.R;

/**
 * Binding for one row of the member page: label, value and arrow.
 */
public final class ItemMemberInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView value;

  private ItemMemberInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
      @NonNull TextView label, @NonNull TextView value) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.label = label;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the row root itself, with the parent only supplying LayoutParams;
    // addView attaches the row when attachToParent is true.
    View root = inflater.inflate(R.layout.item_member_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run arrow, then label, then value; the first null one ends the block and is the id
      // reported.
      id = R.id.arrow;
      ImageView arrow = (ImageView) rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = (TextView) rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = (TextView) rootView.findViewById(id);
      if (value == null) {
        break missingId;
      }

      // Casting the root requires the row layout's top view to be a LinearLayout, or a
      // ClassCastException follows.
      return new ItemMemberInfoBinding((LinearLayout) rootView, arrow, label, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
