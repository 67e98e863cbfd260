/*
 * Binds the activity_time_zone layout: a RecyclerView and an included top section exposed as its
 * own TimeZoneTopBinding. The inflate overloads inflate the layout and call bind. bind finds rcv,
 * then finds time_zone_top and binds it, and then builds the binding or throws, naming the missing
 * id.
 */
package com.solvivik.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solvivik.module.user.R;

public final class ActivityTimeZoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RecyclerView rcv;

  /**
   * A nested binding rather than a View; the top section's views are reached through this object.
   */
  @NonNull
  public final TimeZoneTopBinding timeZoneTop;

  private ActivityTimeZoneBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rcv,
      @NonNull TimeZoneTopBinding timeZoneTop) {
    this.root = rootView;
    this.rcv = rcv;
    this.timeZoneTop = timeZoneTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityTimeZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimeZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached here so the returned view is the layout root; attaching is done below.
    View root = inflater.inflate(R.layout.activity_time_zone, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimeZoneBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.rcv;
      RecyclerView rcv = rootView.findViewById(id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.time_zone_top;
      View timeZoneTop = rootView.findViewById(id);
      if (timeZoneTop == null) {
        break missingId;
      }
      // The included view is bound only after its presence is checked, so a missing time_zone_top
      // is reported by name through the throw below.
      TimeZoneTopBinding binding_timeZoneTop = TimeZoneTopBinding.bind(timeZoneTop);

      return new ActivityTimeZoneBinding((LinearLayout) rootView, rcv, binding_timeZoneTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
