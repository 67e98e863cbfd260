/*
 * Holds typed references to the views of the activity_bind_voice layout. Callers go through either
 * inflate overload, which inflates the layout and then hands the root to bind. bind looks up each
 * required child by ID and either builds the binding or throws with the name of the first missing
 * ID.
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
public final class ActivityBindVoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvConnect;

  private ActivityBindVoiceBinding(@NonNull LinearLayout rootView, @NonNull ImageView logo,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvConnect,
      @NonNull TextView tvMoreLink) {
    this.rootView = rootView;
    this.logo = logo;
    this.recyclerView = recyclerView;
    this.tvConnect = tvConnect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added by hand afterwards, because inflating
    // with attachment would return the parent instead of the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_bind_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindVoiceBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress, so breaking out of this block leaves the
    // failing ID for the error message below.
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

      id = R.id.tvConnect;
      TextView tvConnect = rootView.findViewById(id);
      if (tvConnect == null) {
        break missingId;
      }

      // tvMoreLink must exist for binding to succeed, though the constructor does not keep it in a
      // field.
      id = R.id.tvMoreLink;
      TextView tvMoreLink = rootView.findViewById(id);
      if (tvMoreLink == null) {
        break missingId;
      }

      return new ActivityBindVoiceBinding((LinearLayout) rootView, logo, recyclerView, tvConnect,
          tvMoreLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
