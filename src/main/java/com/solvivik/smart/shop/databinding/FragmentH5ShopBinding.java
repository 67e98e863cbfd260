/*
 * Binds the H5 shop fragment layout, a LinearLayout root, to typed fields. bind requires three
 * views, a progress bar and two text views, and throws naming the first missing one, yet the
 * binding keeps only the root and the tvBind text view, exposed as progressMessage.
 */
package com.solvivik.smart.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvivik.smart.shop.R;

public final class FragmentH5ShopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView progressMessage;

  /**
   * progressDialogBar and progressDialogMessage are accepted but not stored, and progressMessage
   * is set from tvBind, not from progressDialogMessage.
   */
  private FragmentH5ShopBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressDialogBar, @NonNull TextView progressDialogMessage,
      @NonNull TextView tvBind) {
    this.rootView = rootView;
    this.progressMessage = tvBind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentH5ShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentH5ShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind gets the layout root; attachToParent true needs a non-null parent
    // for the addView call.
    View root = inflater.inflate(R.layout.fragment_h5_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentH5ShopBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.progress_dialog_bar;
      ProgressBar progressDialogBar = rootView.findViewById(id);
      if (progressDialogBar == null) {
        break missingId;
      }

      id = R.id.progress_dialog_message;
      TextView progressDialogMessage = rootView.findViewById(id);
      if (progressDialogMessage == null) {
        break missingId;
      }

      // Checked last, so if several IDs are absent the message names the bar or the first text
      // view instead.
      id = R.id.tvBind;
      TextView tvBind = rootView.findViewById(id);
      if (tvBind == null) {
        break missingId;
      }

      return new FragmentH5ShopBinding((LinearLayout) rootView, progressDialogBar,
          progressDialogMessage, tvBind);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
