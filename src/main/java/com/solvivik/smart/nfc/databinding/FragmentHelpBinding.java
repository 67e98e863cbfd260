/*
 * Holds typed references to the icon and text of the fragment_help layout. inflate creates the
 * layout and hands it to bind, which finds both views by id and fails with the missing view's
 * resource name if either is absent.
 */
package com.solvivik.smart.nfc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvivik.smart.nfc.R;

public final class FragmentHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tipIcon;

  @NonNull
  public final TextView tipText;

  private FragmentHelpBinding(@NonNull LinearLayout rootView, @NonNull ImageView tipIcon,
      @NonNull TextView tipText) {
    this.rootView = rootView;
    this.tipIcon = tipIcon;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root, which is added to parent only
    // when attachToParent is true; parent must be non-null then.
    View root = inflater.inflate(R.layout.fragment_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each lookup, so when a lookup returns null and the block is left, id
    // still names the missing view.
    missingId: {
      // The tipIcon field maps to the ivTip id, and tipText to tvTip.
      id = R.id.ivTip;
      ImageView tipIcon = (ImageView) rootView.findViewById(id);
      if (tipIcon == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tipText = (TextView) rootView.findViewById(id);
      if (tipText == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a layout with another root type throws ClassCastException.
      return new FragmentHelpBinding((LinearLayout) rootView, tipIcon, tipText);
    }
    // Converts the missing view's id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
