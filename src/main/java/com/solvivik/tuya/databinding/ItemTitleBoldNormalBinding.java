/*
 * Binds an existing row view with a right-arrow image and title and subtitle text views. There is
 * no inflate method, so the caller supplies an already inflated root. bind checks ivRightArrow,
 * tvSubTitle and tvTitle in that order and throws NullPointerException naming the first one that
 * is missing.
 */
package com.solvivik.tuya.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.solvivik.tuya.R;

public final class ItemTitleBoldNormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * The arrow image must exist, but only the two text views are kept as fields.
   */
  private ItemTitleBoldNormalBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRightArrow, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTitleBoldNormalBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a break reports exactly the missing ID; on success rootView
    // must be a LinearLayout for the cast below.
    missingId: {
      id = R.id.ivRightArrow;
      ImageView ivRightArrow = rootView.findViewById(id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemTitleBoldNormalBinding((LinearLayout) rootView, ivRightArrow, tvSubTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
