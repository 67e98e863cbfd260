/*
 * Typed view holder for the activity_device_skill layout, exposing its logo image, recycler view
 * and name text. Inflation goes through bind, which checks the three required children in the
 * order ivLogo, recyclerView, tvName. It stops at the first one that is absent and reports its
 * resource name in a NullPointerException.
 */
package com.solvivik.smart.bind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solvivik.smart.bind.R;

@SuppressWarnings({"unused","RedundantSuppression"})
public final class ActivityDeviceSkillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvName;

  private ActivityDeviceSkillBinding(@NonNull LinearLayout rootView, @NonNull ImageView logo,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.logo = logo;
    this.recyclerView = recyclerView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceSkillBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the view is only inflated, not attached; passing attachToParent as true
    // needs a non-null parent for addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceSkillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_device_skill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceSkillBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivLogo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, matching the type returned by
      // getRoot.
      return new ActivityDeviceSkillBinding((LinearLayout) rootView, logo, recyclerView, tvName);
    }
    // Reached only through a break, after id was set to the view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
