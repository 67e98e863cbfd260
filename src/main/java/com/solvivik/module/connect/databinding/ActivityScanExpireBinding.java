/*
 * Holds typed references to the three views of the scan-expire layout so an activity can reach
 * them without its own lookups. Either inflate overload creates the layout and hands its root to
 * bind. bind finds each required child by ID, throws an exception naming the first ID it cannot
 * find, and otherwise builds the binding around the root LinearLayout.
 */
package com.solvivik.module.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvivik.module.connect.R;
import com.solvivik.smart.view.ButtonView;

/**
 * Only bind calls the private constructor, and only after every lookup returned a view, so each
 * field is non-null in any instance.
 */
public final class ActivityScanExpireBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonView btnConfirm;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvLoginTip;

  private ActivityScanExpireBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull ButtonView btnConfirm, @NonNull TextView tvLoginTip) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.btnConfirm = btnConfirm;
    this.tvLoginTip = tvLoginTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanExpireBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanExpireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than the parent, which bind needs.
    // The parent still supplies layout params. Because the root is added by hand below,
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_scan_expire, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanExpireBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds that view's ID for the error message.
    int id;
    // A failed lookup breaks out of this labelled block to the error path below and skips the
    // constructor.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // The confirm button is looked up under the tv_confirm ID, although the field is named
      // btnConfirm.
      id = R.id.tv_confirm;
      ButtonView btnConfirm = (ButtonView) rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_login_tip;
      TextView tvLoginTip = (TextView) rootView.findViewById(id);
      if (tvLoginTip == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new ActivityScanExpireBinding((LinearLayout) rootView, tvCancel, btnConfirm,
          tvLoginTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
