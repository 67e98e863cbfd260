/*
 * Exposes the LinearLayout kept in rootView as the binding root through getRoot, with no view
 * fields.
 */
package com.solvivik.smart.feedback.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemMyFeedbackBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
