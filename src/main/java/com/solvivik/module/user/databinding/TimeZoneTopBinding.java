/*
 * Binds an existing view tree with a LinearLayout root and exposes its help_edit EditText as the
 * only public view field. bind is the single factory. It requires four ids, help_edit,
 * iv_help_center_logo, rl_back and tv_cancel, to resolve in that order before it builds the
 * binding. Otherwise it throws with the resource name of the first id it cannot find.
 */
package com.solvivik.module.user.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.solvivik.module.user.R;

public final class TimeZoneTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText helpEdit;

  private TimeZoneTopBinding(@NonNull LinearLayout rootView, @NonNull EditText helpEdit,
      @NonNull ImageView ivHelpCenterLogo, @NonNull LinearLayout searchLayout,
      @NonNull RelativeLayout rlBack, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.helpEdit = helpEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeZoneTopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.help_edit;
      EditText helpEdit = rootView.findViewById(id);
      if (helpEdit == null) {
        break missingId;
      }

      id = R.id.iv_help_center_logo;
      ImageView ivHelpCenterLogo = rootView.findViewById(id);
      if (ivHelpCenterLogo == null) {
        break missingId;
      }

      // searchLayout is the root itself cast to LinearLayout rather than a lookup, so it needs no
      // null check and leaves id unchanged.
      LinearLayout searchLayout = (LinearLayout) rootView;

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

      return new TimeZoneTopBinding((LinearLayout) rootView, helpEdit, ivHelpCenterLogo,
          searchLayout, rlBack, tvCancel);
    }
    // id is reassigned before each lookup, so a failure at tv_cancel reports tv_cancel even though
    // the earlier views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
