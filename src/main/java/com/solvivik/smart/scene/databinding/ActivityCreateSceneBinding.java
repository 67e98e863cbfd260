/*
 * Inflates or wraps the activity_create_scene layout and verifies that its six required children
 * exist. Both inflate overloads end in bind, which looks each child up by id and either builds the
 * binding around the LinearLayout root or throws naming the first absent id. Callers reach the
 * layout through getRoot.
 */
package com.solvivik.smart.scene.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvivik.smart.scene.R;

public final class ActivityCreateSceneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityCreateSceneBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow,
      @NonNull ImageView ivAutoArrow, @NonNull TextView tvAutoDes, @NonNull TextView tvAutoName,
      @NonNull TextView tvDes, @NonNull TextView tvName) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false takes layout params from parent yet returns the inflated root
    // itself. Attaching is done by hand below, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_create_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateSceneBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, reports its resource name.
    int id;
    // Each step stores its id in the shared variable before the lookup, so a break leaves id
    // naming the missing view. For example, an absent ivAutoArrow exits after two lookups with id
    // equal to R.id.ivAutoArrow.
    missingId: {
      id = R.id.ivArrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivAutoArrow;
      ImageView ivAutoArrow = rootView.findViewById(id);
      if (ivAutoArrow == null) {
        break missingId;
      }

      id = R.id.tvAutoDes;
      TextView tvAutoDes = rootView.findViewById(id);
      if (tvAutoDes == null) {
        break missingId;
      }

      id = R.id.tvAutoName;
      TextView tvAutoName = rootView.findViewById(id);
      if (tvAutoName == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a LinearLayout.
      return new ActivityCreateSceneBinding((LinearLayout) rootView, ivArrow, ivAutoArrow, tvAutoDes,
          tvAutoName, tvDes, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
