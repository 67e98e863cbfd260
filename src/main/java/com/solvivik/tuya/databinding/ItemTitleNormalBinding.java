/*
 * Binds an existing row view whose IDs ivRightArrow, tvSubTitle and tvTitle become the fields
 * arrow, subTitle and title. All three are kept, unlike ItemTitleBoldNormalBinding, which drops
 * the arrow. With no inflate method, callers pass an already inflated LinearLayout root to bind.
 */
package com.solvivik.tuya.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.solvivik.tuya.R;

public final class ItemTitleNormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private ItemTitleNormalBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
      @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTitleNormalBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order arrow, subtitle, title, and id is set before each one, so a failed
    // check reports that view's resource name in the NullPointerException.
    missingId: {
      id = R.id.ivRightArrow;
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView subTitle = rootView.findViewById(id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise the cast throws ClassCastException.
      return new ItemTitleNormalBinding((LinearLayout) rootView, arrow, subTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
