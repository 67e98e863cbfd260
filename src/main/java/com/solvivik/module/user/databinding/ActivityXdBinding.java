/*
 * Binds the activity_xd layout, whose root is a LinearLayout exposing one child row, llConnect.
 * inflate builds the layout and passes it to bind. bind returns the binding when llConnect is
 * present and throws otherwise.
 */
package com.solvivik.module.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvivik.module.user.R;

public final class ActivityXdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout llConnect;

  private ActivityXdBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llConnect) {
    this.root = rootView;
    this.llConnect = llConnect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityXdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityXdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; attaching, if requested, follows
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_xd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityXdBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, breaking out of this block always means llConnect is missing, and id
    // holds R.id.llConnect for the message.
    missingId: {
      id = R.id.llConnect;
      LinearLayout llConnect = rootView.findViewById(id);
      if (llConnect == null) {
        break missingId;
      }

      return new ActivityXdBinding((LinearLayout) rootView, llConnect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
