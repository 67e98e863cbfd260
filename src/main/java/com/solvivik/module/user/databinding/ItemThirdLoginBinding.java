/*
 * Binds an existing view tree with a LinearLayout root to typed fields for a container, two
 * RelativeLayouts and a name label. Only bind is offered, so the caller inflates the layout itself
 * and passes its root in. bind checks four ids in order and throws, naming the first one it cannot
 * find.
 */
package com.solvivik.module.user.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.solvivik.module.user.R;

public final class ItemThirdLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RelativeLayout rlFecebook;

  @NonNull
  public final RelativeLayout rlGoogle;

  @NonNull
  public final TextView tvThirdName;

  private ItemThirdLoginBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull RelativeLayout rlFecebook, @NonNull RelativeLayout rlGoogle,
      @NonNull RelativeLayout rlLine, @NonNull TextView tvThirdName) {
    this.rootView = rootView;
    this.container = container;
    this.rlFecebook = rlFecebook;
    this.rlGoogle = rlGoogle;
    this.tvThirdName = tvThirdName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThirdLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // container is the root itself cast to LinearLayout, so container and getRoot refer to the
      // same view. A root of another type fails here with ClassCastException before any lookup
      // runs.
      LinearLayout container = (LinearLayout) rootView;

      // Each lookup sets id before calling findViewById, so a break leaves id on the view just
      // searched for and the message below names it.
      id = R.id.rl_fecebook;
      RelativeLayout rlFecebook = rootView.findViewById(id);
      if (rlFecebook == null) {
        break missingId;
      }

      id = R.id.rl_google;
      RelativeLayout rlGoogle = rootView.findViewById(id);
      if (rlGoogle == null) {
        break missingId;
      }

      id = R.id.rl_line;
      RelativeLayout rlLine = rootView.findViewById(id);
      if (rlLine == null) {
        break missingId;
      }

      id = R.id.tv_third_name;
      TextView tvThirdName = rootView.findViewById(id);
      if (tvThirdName == null) {
        break missingId;
      }

      return new ItemThirdLoginBinding((LinearLayout) rootView, container, rlFecebook, rlGoogle,
          rlLine, tvThirdName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
